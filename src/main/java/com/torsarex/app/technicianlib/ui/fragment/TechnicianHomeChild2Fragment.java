/*
 * Shows one home tab: a vertical list of modules loaded by TechnicianRequestApi.getList, and, when
 * the "flag" argument is 0, a header with a 16:7 banner, a five-column icon menu, a small banner
 * list and a fold-out banner list. initViewsAndEvents binds the views through findById and
 * findHeaderViewId, builds the list adapter and then starts the loads. Pull-to-refresh and the
 * error-state retry button repeat that same load sequence. An identity of "4" from UserPreferences
 * makes the header use loadYJData instead of loadBannerData, and both feed setMenuList. On a
 * repeat visit with an update flagged, a version check can lead to a pop-up advertisement, which a
 * counter kept in SharedPreferences limits. Event-bus codes scroll the list to the top, close that
 * pop-up or reload the banners.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.AdvertisementDialog2;
import com.galtatec.common.view.VersionChecker;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.constants.BiddingConstant;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.galtatec.bidding.network.vo.HomeIdentityVo;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.model.RoluModle;
import com.torsarex.app.technicianlib.model.TimeControlModel;
import com.torsarex.app.technicianlib.ui.activity.YiJianClassifyActivity;
import com.torsarex.app.technicianlib.ui.adapter.FlyBannerAdapter;
import com.torsarex.app.technicianlib.ui.adapter.FlyBannerSmallAdapter;
import com.torsarex.app.technicianlib.ui.adapter.HomeParentAdapter;
import com.torsarex.app.technicianlib.ui.adapter.IndexMenuAdapter;
import com.torsarex.app.technicianlib.ui.widgets.dialog.TechAlertDialog;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class TechnicianHomeChild2Fragment extends BaseLazyFragment {
    /**
     * Static, so every instance of this fragment shares it; it is created lazily from mContext the
     * first time initViewsAndEvents finds it null.
     */
    protected static SharedPreferences prefs;
    /**
     * Set only by showAdvertisemnet; onEventComming reads it to close the pop-up, so it stays null
     * until an advertisement has been shown.
     */
    private AdvertisementDialog2 advertisementDialog;
    private CommonBannerView bannerView;
    private FlyBannerAdapter flyBannerAdapter;
    private FlyBannerSmallAdapter flyBannerSmallAdapter;
    private HomeParentAdapter homeParentAdapter;
    /**
     * Recreated on every setMenuList call and null until the first menu response arrives;
     * onConfigurationChanged and getListAll check it for null before using it.
     */
    IndexMenuAdapter indexMenuAdapter;
    private ImageView iv_to_top;
    private LinearLayout ll_banner_type;
    private LinearLayout ll_layout_six;
    private LinearLayout ll_yijian_six_to;
    private View mLineView;
    private LiveSwipeRefreshLayout myRefreshLayout;
    /**
     * Holds the "flag" argument; 0 marks the tab that shows the header and runs the banner and
     * menu loads, any other value shows only the module list.
     */
    private int pos;
    private int range;
    private RecyclerView rl_banner_all;
    private View rl_close;
    private RecyclerView rlvMenuHorList;
    private RecyclerView rlvView;
    private RecyclerView rlv_home_entrance_view;
    private MultiStateView stateView;
    private TextView tv_open;
    private View view_f;
    /**
     * Given to HomeParentAdapter at construction; later responses reach the adapter through
     * setData rather than through this list.
     */
    private List<HomeListModel.List> listList = new ArrayList();
    /**
     * These four strings and parentId start empty and are replaced by the newInstance arguments,
     * then passed unchanged to getList, HomeParentAdapter and homeModelIdJump.
     */
    private String classifyId = "";
    private String keywords = "";
    private String classifyType = "";
    private String classifyName = "";
    private String parentId = "";
    /**
     * Inflated on every instance and always bound by findHeaderViewId, but handed to the adapter
     * only when pos is 0, so header widgets exist even on tabs that do not show them.
     */
    private View mHeaderView = null;
    /**
     * A third of the screen height, computed once in initViewsAndEvents.
     */
    private int height = 0;
    /**
     * Makes loadData show the loading state (3) only before the first request, so later refreshes
     * keep the current content on screen while they run.
     */
    private boolean isloadeddetail = false;
    /**
     * Shared by the four header tiles and tv_open. Each tile calls jumpModel with its own fixed
     * module number and records the click under a fixed label. tv_open rewinds the fold-out banner
     * list to its first item and shows the rl_close overlay, which the cl_close button and
     * colsePop hide again.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            UserPreferences.getUserInfo();
            if (id == R.id.rl_home_wkt) {
                TechnicianLibManager.getLibListener().jumpModel(TechnicianHomeChild2Fragment.this.mContext, 13);
                CommonRequestApi.saveModuleClickRecord("", "微课堂");
            } else if (id == R.id.rl_home_zcjd) {
                TechnicianLibManager.getLibListener().jumpModel(TechnicianHomeChild2Fragment.this.mContext, 16);
                CommonRequestApi.saveModuleClickRecord("", "政策库");
            } else if (id == R.id.rl_home_zmhhr) {
                TechnicianLibManager.getLibListener().jumpModel(TechnicianHomeChild2Fragment.this.mContext, 17);
                CommonRequestApi.saveModuleClickRecord("", "招募合伙人");
            } else if (id == R.id.rl_home_hydk) {
                TechnicianLibManager.getLibListener().jumpModel(TechnicianHomeChild2Fragment.this.mContext, 18);
                CommonRequestApi.saveModuleClickRecord("", "医建专家库");
            } else if (id == R.id.tv_open) {
                TechnicianHomeChild2Fragment.this.rl_banner_all.scrollToPosition(0);
                TechnicianHomeChild2Fragment.this.rl_close.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Filled from the loadYJData response; the value "0" makes the menu callback ask the user to
     * choose a role before it opens the classify screen.
     */
    private String userRole = "";

    /**
     * Reloads the menu only after a first setMenuList has created indexMenuAdapter, then resizes
     * the banner to 7/16 of the new screen width. Example: width 1080 gives 1080 / 16 = 67 by
     * integer division, times 7 = 469 px.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.i("config", "newConfig.screenHeightDp:2:" + configuration.screenHeightDp + ", newConfig.screenWidthDp" + configuration.screenWidthDp);
        if (this.rlvMenuHorList != null && this.indexMenuAdapter != null) {
            if (UserPreferences.getIdentity().equals("4")) {
                loadYJData();
            } else {
                loadBannerData();
            }
        }
        CommonBannerView commonBannerView = this.bannerView;
        if (commonBannerView != null) {
            // Same 16:7 formula as findHeaderViewId; keep the two in step when the ratio changes.
            commonBannerView.getLayoutParams().height = (ScreenUtil.instance(this.mContext).getScreenWidth() / 16) * 7;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.technician_home_child_fragment_layout;
    }

    /**
     * The lazy-visibility hooks stay empty; loading starts from initViewsAndEvents and onResume
     * instead.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    /**
     * Refreshes the red-dot count every time the fragment resumes, including the first time it is
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        getListAll();
    }

    /**
     * Packs the arguments into a Bundle so that they survive fragment re-creation;
     * initViewsAndEvents reads them back, with flag stored as an int.
     */
    public static TechnicianHomeChild2Fragment newInstance(String classifyId, String keywords, int flag, String classifyType, String classifyName, String parentId) {
        TechnicianHomeChild2Fragment technicianHomeChild2Fragment = new TechnicianHomeChild2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("classifyId", classifyId);
        bundle.putString("keywords", keywords);
        bundle.putString("classifyType", classifyType);
        bundle.putString("classifyName", classifyName);
        bundle.putString("parentId", parentId);
        bundle.putInt("flag", flag);
        technicianHomeChild2Fragment.setArguments(bundle);
        return technicianHomeChild2Fragment;
    }

    /**
     * findById has to run first, because initRefreshView, the adapter setup and the retry button
     * all use the views it binds. The arguments are read before the adapter is built, so that pos
     * decides whether the header is passed in.
     */
    @Override
    protected void initViewsAndEvents() {
        findById();
        if (getArguments() != null) {
            this.pos = getArguments().getInt("flag");
            this.classifyId = getArguments().getString("classifyId");
            this.keywords = getArguments().getString("keywords");
            this.classifyType = getArguments().getString("classifyType");
            this.classifyName = getArguments().getString("classifyName");
            this.parentId = getArguments().getString("parentId");
        }
        initRefreshView();
        // Inflated with no parent, because the header is given to HomeParentAdapter rather than
        // attached here.
        this.mHeaderView = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_home_header_view, null);
        this.homeParentAdapter = new HomeParentAdapter(this.mContext, this.listList, this.pos == 0 ? this.mHeaderView : null, this.classifyType, this.keywords);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rlvView.setLayoutManager(linearLayoutManager);
        this.rlvView.setAdapter(this.homeParentAdapter);
        // Must follow the inflate above, since it looks up its widgets inside mHeaderView.
        findHeaderViewId();
        this.homeParentAdapter.setTechnicianCallBackListener(new HomeParentAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int lxzid, String pcode, String type, String value, int position) {
                // jumpType starts at 1, so pcode "91601", which breaks without assigning, opens
                // the "living" target. Unknown pcodes become -1 and the default case does nothing.
                // An lxzid of 1, or any value other than 2, also does nothing. Example: lxzid 2
                // with pcode "920" sets jumpType to 6 and opens "hangyezixun" with the clicked
                // type and position.
                int jumpType = 1;
                if (lxzid == 1) {
                    return;
                }
                if (lxzid == 2) {
                    switch (pcode) {
                        case "919":
                            jumpType = 3;
                            break;
                        case "920":
                            jumpType = 6;
                            break;
                        case "921":
                            jumpType = 0;
                            break;
                        case "90401":
                            jumpType = 4;
                            break;
                        case "90701":
                            jumpType = 5;
                            break;
                        case "90702":
                            jumpType = 2;
                            break;
                        case "91601":
                            break;
                        default:
                            jumpType = -1;
                            break;
                    }
                    switch (jumpType) {
                        case 0:
                            TechnicianLibManager.getLibListener().homeModeljump(TechnicianHomeChild2Fragment.this.mContext, "xiliezhibojian", type, position);
                            return;
                        case 1:
                            TechnicianLibManager.getLibListener().homeModeljump(TechnicianHomeChild2Fragment.this.mContext, "living", type, position);
                            return;
                        case 2:
                            TechnicianLibManager.getLibListener().homeModeljump(TechnicianHomeChild2Fragment.this.mContext, "weiketangzhanti", type, position);
                            return;
                        case 3:
                            TechnicianLibManager.getLibListener().homeModeljump(TechnicianHomeChild2Fragment.this.mContext, "zhuanlandingyuehao", type, position);
                            return;
                        case 4:
                            TechnicianLibManager.getLibListener().homeModeljump(TechnicianHomeChild2Fragment.this.mContext, "huiyigongzhi", type, position);
                            return;
                        case 5:
                            TechnicianLibManager.getLibListener().homeModeljump(TechnicianHomeChild2Fragment.this.mContext, "weiketang", type, position);
                            return;
                        case 6:
                            TechnicianLibManager.getLibListener().homeModeljump(TechnicianHomeChild2Fragment.this.mContext, "hangyezixun", type, position);
                            return;
                        default:
                            return;
                    }
                }
            }

            // Forwards the fragment's own arguments together with the clicked module id and
            // position, so the target screen opens with this tab's filter.
            @Override
            public void onClickClassify(String moduleId, int position) {
                TechnicianLibManager.getLibListener().homeModelIdJump(TechnicianHomeChild2Fragment.this.mContext, TechnicianHomeChild2Fragment.this.classifyType, moduleId, TechnicianHomeChild2Fragment.this.classifyName, TechnicianHomeChild2Fragment.this.classifyId, "2", TechnicianHomeChild2Fragment.this.parentId, TechnicianHomeChild2Fragment.this.keywords, position);
            }
        });
        // View 1 of the MultiStateView is the error state that loadData shows on failure. Its
        // retry button repeats the same sequence as pull-to-refresh: the header loads for tab 0,
        // then the module list.
        this.stateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TechnicianHomeChild2Fragment.this.pos == 0) {
                    if (UserPreferences.getIdentity().equals("4")) {
                        TechnicianHomeChild2Fragment.this.loadYJData();
                    } else {
                        TechnicianHomeChild2Fragment.this.loadBannerData();
                    }
                    TechnicianHomeChild2Fragment.this.postUrlData("appPortalLittle", 1);
                }
                TechnicianHomeChild2Fragment.this.loadData();
            }
        });
        // The first load. Header banners and the menu load only on tab 0, while every tab loads
        // its module list.
        if (this.pos == 0) {
            if (UserPreferences.getIdentity().equals("4")) {
                loadYJData();
            } else {
                loadBannerData();
            }
            postUrlData("appPortalLittle", 1);
        }
        loadData();
        // The "ad" value is read here and written as "ad" further down. A non-empty value
        // therefore means initViewsAndEvents has run before, so the version check never runs on
        // the very first visit.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ad", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("ad", "");
        if (prefs == null) {
            prefs = this.mContext.getSharedPreferences("apps-prefs", Context.MODE_PRIVATE);
        }
        Log.e("ssss", "ssssss2:" + (!prefs.getBoolean("first_tag_new", true)));
        Log.e("ssss", "ssssss2:" + string);
        // All four must hold: an earlier visit, first_tag_new already false, the header tab and
        // CommonPreferencesUtils reporting an update.
        if (!TextUtils.isEmpty(string) && !prefs.getBoolean("first_tag_new", true) && this.pos == 0 && CommonPreferencesUtils.isUpDate()) {
            Log.e("ssss", "ssssss1:" + (!prefs.getBoolean("first_tag_new", true)));
            Log.e("ssss", "ssssss1:" + string);
            VersionChecker.getInstance().requestVersion(getActivity(), 1, new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int i, String str, int i2, String str2, boolean z, Object obj) {
                    // Only an answer of 2 goes on to the pop-up advertisement, but every answer
                    // clears the update flag, so the check does not run again until that flag is
                    // set once more.
                    if (i == 2) {
                        TechnicianHomeChild2Fragment.this.loadAdvertisemnet();
                    }
                    CommonPreferencesUtils.setIsUpDate(false);
                }
            });
        }
        // commit writes synchronously, so the marker is stored before the next visit reads it.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("ad", "ad");
        edit.commit();
        Log.e("111111", "1111111:" + UIUtil.getFontSize(getActivity()));
        this.height = ScreenUtil.instance(this.mContext).getScreenHeight() / 3;
        // Enables pull-to-refresh only while list position 0 is the first visible item, so a
        // downward swipe in mid-list scrolls instead of refreshing. The back-to-top button shows
        // from position 1 on.
        this.rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager2.findFirstCompletelyVisibleItemPosition();
                int findFirstVisibleItemPosition = linearLayoutManager2.findFirstVisibleItemPosition();
                TechnicianHomeChild2Fragment.this.myRefreshLayout.setEnabled(findFirstVisibleItemPosition == 0);
                if (findFirstVisibleItemPosition >= 1) {
                    TechnicianHomeChild2Fragment.this.iv_to_top.setVisibility(View.VISIBLE);
                } else {
                    TechnicianHomeChild2Fragment.this.iv_to_top.setVisibility(View.GONE);
                }
            }
        });
        // The fold-out banner list under rl_close; postUrlData(String) fills its FlyBannerAdapter,
        // and tv_open opens it.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        this.rl_banner_all.setLayoutManager(linearLayoutManager2);
        this.flyBannerAdapter = new FlyBannerAdapter(this.mContext);
        this.rl_banner_all.setAdapter(this.flyBannerAdapter);
    }

    /**
     * Binds the header widgets and wires the four tiles and tv_open to the shared onclick. It also
     * fixes the banner height at 16:7 of the screen width and sets up the small banner list, which
     * postUrlData(String, int) fills.
     */
    private void findHeaderViewId() {
        this.ll_layout_six = (LinearLayout) this.mHeaderView.findViewById(R.id.ll_layout_six);
        this.rlvMenuHorList = (RecyclerView) this.mHeaderView.findViewById(R.id.rlv_menu_hor_list);
        this.mLineView = this.mHeaderView.findViewById(R.id.main_line);
        this.ll_banner_type = (LinearLayout) this.mHeaderView.findViewById(R.id.ll_banner_type);
        this.ll_yijian_six_to = (LinearLayout) this.mHeaderView.findViewById(R.id.ll_yijian_six_to);
        this.view_f = this.mHeaderView.findViewById(R.id.view_f);
        this.bannerView = (CommonBannerView) this.mHeaderView.findViewById(R.id.tech_banner_view2);
        this.rlv_home_entrance_view = (RecyclerView) this.mHeaderView.findViewById(R.id.rlv_home_entrance_view);
        this.tv_open = (TextView) this.mHeaderView.findViewById(R.id.tv_open);
        this.mHeaderView.findViewById(R.id.rl_home_wkt).setOnClickListener(this.onclick);
        this.mHeaderView.findViewById(R.id.rl_home_zcjd).setOnClickListener(this.onclick);
        this.mHeaderView.findViewById(R.id.rl_home_zmhhr).setOnClickListener(this.onclick);
        this.mHeaderView.findViewById(R.id.rl_home_hydk).setOnClickListener(this.onclick);
        this.tv_open.setOnClickListener(this.onclick);
        this.bannerView.getLayoutParams().height = (ScreenUtil.instance(this.mContext).getScreenWidth() / 16) * 7;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rlv_home_entrance_view.setLayoutManager(linearLayoutManager);
        this.flyBannerSmallAdapter = new FlyBannerSmallAdapter(this.mContext);
        this.rlv_home_entrance_view.setAdapter(this.flyBannerSmallAdapter);
    }

    /**
     * Parses the server's red-dot count into BiddingConstant.INSTANCE, but only when it is present
     * and non-empty. The menu grid is then redrawn whether or not the count changed.
     */
    private void getListAll() {
        TechnicianRequestApi.getIconRedDotCount(new BaseRequestApi.ResponseMoldel<HomeIdentityVo>() {
            @Override
            public void onSuccess(HomeIdentityVo homeIdentityVo) {
                if (homeIdentityVo != null && homeIdentityVo.getRedCount() != null && !TextUtils.isEmpty(homeIdentityVo.getRedCount())) {
                    BiddingConstant.INSTANCE.setIconRedDotCount(Integer.parseInt(homeIdentityVo.getRedCount()));
                }
                if (TechnicianHomeChild2Fragment.this.indexMenuAdapter != null) {
                    TechnicianHomeChild2Fragment.this.indexMenuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * View states used here: 3 for loading before the first request, 0 when rows arrive, 2 when
     * none arrive, and 1 on failure, whose retry button initViewsAndEvents wires. The refresh
     * spinner is stopped on both success and failure.
     */
    private void loadData() {
        if (!this.isloadeddetail) {
            this.stateView.setViewState(3);
            this.isloadeddetail = true;
        }
        TechnicianRequestApi.getList(this.classifyId, this.keywords, new BaseRequestApi.ResponseMoldel<HomeListModel>() {
            @Override
            public void onSuccess(HomeListModel homeListModel) {
                if (TechnicianHomeChild2Fragment.this.homeParentAdapter != null) {
                    // On tab 0 the placeholder goes in front of the server rows, or becomes the
                    // only row when the result is empty. So a non-null result there is never
                    // empty, and state 0 keeps the header on screen. Example: 3 modules from the
                    // server become 4 rows, with the header first.
                    if (TechnicianHomeChild2Fragment.this.pos == 0) {
                        // Placeholder row that holds the header view
                        HomeListModel.List list = new HomeListModel.List();
                        list.setModuleId("-10");
                        if (homeListModel != null && homeListModel.getResult() != null && homeListModel.getResult().size() > 0) {
                            homeListModel.getResult().add(0, list);
                        } else if (homeListModel != null && homeListModel.getResult() != null) {
                            homeListModel.getResult().add(list);
                        }
                    }
                    if (homeListModel != null && homeListModel.getResult() != null) {
                        if (homeListModel.getResult().isEmpty()) {
                            TechnicianHomeChild2Fragment.this.stateView.setViewState(2);
                        } else if (homeListModel.getResult().size() > 0) {
                            TechnicianHomeChild2Fragment.this.stateView.setViewState(0);
                        } else {
                            TechnicianHomeChild2Fragment.this.stateView.setViewState(2);
                        }
                    }
                    // Skipped for a null response, so the adapter keeps its previous rows.
                    if (homeListModel != null) {
                        TechnicianHomeChild2Fragment.this.homeParentAdapter.setData(homeListModel.getResult());
                    }
                }
                if (TechnicianHomeChild2Fragment.this.myRefreshLayout != null) {
                    TechnicianHomeChild2Fragment.this.myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                TechnicianHomeChild2Fragment.this.stateView.setViewState(1);
                if (TechnicianHomeChild2Fragment.this.myRefreshLayout != null) {
                    TechnicianHomeChild2Fragment.this.myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Binds the fragment-level views through $. The cl_close button hides the rl_close overlay
     * that tv_open shows.
     */
    private void findById() {
        this.rl_close = $(R.id.rl_close);
        this.rl_banner_all = (RecyclerView) $(R.id.rl_banner_all);
        $(R.id.cl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianHomeChild2Fragment.this.rl_close.setVisibility(View.GONE);
            }
        });
        this.stateView = (MultiStateView) $(R.id.ll_state_technician_child_view);
        this.rlvView = (RecyclerView) $(R.id.rlv_child_home_data_view);
        this.myRefreshLayout = (LiveSwipeRefreshLayout) $(R.id.srl_home_refresh);
        this.iv_to_top = (ImageView) $(R.id.iv_to_top);
        // Turns refresh off during the smooth scroll; the scroll listener turns it back on once
        // position 0 is the first visible item.
        this.iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianHomeChild2Fragment.this.myRefreshLayout.setEnabled(false);
                if (TechnicianHomeChild2Fragment.this.rlvView != null) {
                    TechnicianHomeChild2Fragment.this.rlvView.smoothScrollToPosition(0);
                }
            }
        });
    }

    /**
     * Every pull-to-refresh repeats the initial load sequence and relies on loadData to stop the
     * spinner.
     */
    private void initRefreshView() {
        this.myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        this.myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TechnicianHomeChild2Fragment.this.pos == 0) {
                    if (UserPreferences.getIdentity().equals("4")) {
                        TechnicianHomeChild2Fragment.this.loadYJData();
                    } else {
                        TechnicianHomeChild2Fragment.this.loadBannerData();
                    }
                    TechnicianHomeChild2Fragment.this.postUrlData("appPortalLittle", 1);
                }
                TechnicianHomeChild2Fragment.this.loadData();
            }
        });
    }

    /**
     * Fetches the "appPopUp" banner list and passes it on only when it has at least one item;
     * failures are silent.
     */
    private void loadAdvertisemnet() {
        CommonRequestApi.getBannerList("appPopUp", new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(CommonBannerModel commonBannerModel) {
                if (commonBannerModel != null && commonBannerModel.getList() != null && commonBannerModel.getList().size() > 0) {
                    TechnicianHomeChild2Fragment.this.toDoAdvertisemnet(commonBannerModel);
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Reads a TimeControlModel stored as JSON under keys named by string resources. The pop-up
     * shows only when number is 0 or less and flag is true; showing clears flag, and number goes
     * up on every call. Example: stored number 0 with flag true shows it and saves number 1 with
     * flag false, so the next call shows nothing. With no stored value, nothing is shown or saved.
     * IllegalStateException, which getResources throws once the fragment is detached, drops a late
     * response.
     */
    private void toDoAdvertisemnet(CommonBannerModel commonBannerModel) {
        if (commonBannerModel.getList().isEmpty()) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getResources().getString(R.string.time_control_name), 0);
            String string = sharedPreferences.getString(getResources().getString(R.string.time_control_model), "");
            if (!TextUtils.isEmpty(string)) {
                TimeControlModel timeControlModel = new Gson().fromJson(string, TimeControlModel.class);
                if (timeControlModel.getNumber() <= 0 && timeControlModel.isFlag()) {
                    timeControlModel.setFlag(false);
                    showAdvertisemnet(commonBannerModel);
                }
                timeControlModel.setNumber(timeControlModel.getNumber() + 1);
                sharedPreferences.edit().putString(getResources().getString(R.string.time_control_model), new Gson().toJson(timeControlModel)).commit();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Uses only the first item's image. The "see" action opens that banner's target through
     * jumpBannerTarget with index 0 and then closes the dialog. The dialog is kept in the field so
     * that event 311140 can close it.
     */
    private void showAdvertisemnet(final CommonBannerModel commonBannerModel) {
        this.advertisementDialog = new AdvertisementDialog2(this.mContext);
        this.advertisementDialog.setImageUrl(commonBannerModel.getList().get(0).getImageUrl()).setAdvertisementListener(getActivity(), new AdvertisementDialog2.AdvertisementListener() {
            @Override
            public void IWantToSee(int i) {
                commonBannerModel.jumpBannerTarget(TechnicianHomeChild2Fragment.this.mContext, 0);
                TechnicianHomeChild2Fragment.this.advertisementDialog.cancel();
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    /**
     * The banner image list serves only to decide view_f: it is hidden when both images and
     * modules are empty. The modules go to setMenuList. The fold-out list and bannerView each load
     * "appPortal" too, and each call replaces bannerView's listener.
     */
    private void loadBannerData() {
        TechnicianRequestApi.loadBannerData(new BaseRequestApi.ResponseMoldel<BannerModel>() {
            @Override
            public void onSuccess(BannerModel bannerModel) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < bannerModel.getBannerImageList().size(); i++) {
                    arrayList.add(bannerModel.getBannerImageList().get(i).getImage());
                }
                TechnicianHomeChild2Fragment.this.setMenuList(bannerModel.getModuleList());
                if (arrayList.size() <= 0 && bannerModel.getModuleList().size() <= 0) {
                    TechnicianHomeChild2Fragment.this.view_f.setVisibility(View.GONE);
                } else {
                    TechnicianHomeChild2Fragment.this.view_f.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                Log.e("bean:", "bean1:" + error);
            }

            @Override
            public void onTokenFail() {
            }
        });
        postUrlData("appPortal");
        this.bannerView.postUrlData("appPortal");
        this.bannerView.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, String str) {
                // bannerView reports "success" when its load produced items; anything else hides
                // it. This listener also refreshes the red-dot count, which the loadYJData
                // listener does not.
                if (!str.equals("success")) {
                    TechnicianHomeChild2Fragment.this.bannerView.setVisibility(View.GONE);
                } else {
                    TechnicianHomeChild2Fragment.this.bannerView.setVisibility(View.VISIBLE);
                }
                TechnicianHomeChild2Fragment.this.getListAll();
            }
        });
    }

    /**
     * Fills the fold-out list. tv_open shows only when there are items and is hidden for an empty
     * or null list; a null response leaves both untouched.
     */
    public void postUrlData(String str) {
        CommonRequestApi.getBannerList(str, new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(CommonBannerModel commonBannerModel) {
                if (commonBannerModel != null) {
                    if (commonBannerModel.getList() != null && commonBannerModel.getList().size() > 0) {
                        TechnicianHomeChild2Fragment.this.flyBannerAdapter.setList(commonBannerModel.getList());
                        TechnicianHomeChild2Fragment.this.tv_open.setVisibility(View.VISIBLE);
                    } else {
                        TechnicianHomeChild2Fragment.this.tv_open.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Requests the "appPortalLittle" list for the small banner list. With flag 1, a marker item
     * whose image URL is "threeFlag" goes first, ahead of the server items, and the flag is also
     * passed to the adapter. Example: 2 server items give the adapter 3. A null list leaves the
     * adapter as it was.
     */
    public void postUrlData(String str, final int flag) {
        CommonRequestApi.getBannerList("appPortalLittle", new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(CommonBannerModel commonBannerModel) {
                if (commonBannerModel != null && commonBannerModel.getList() != null) {
                    ArrayList arrayList = new ArrayList();
                    if (flag == 1) {
                        CommonBannerModel.listModel listmodel = new CommonBannerModel.listModel();
                        listmodel.setImageUrl("threeFlag");
                        arrayList.add(listmodel);
                    }
                    arrayList.addAll(commonBannerModel.getList());
                    TechnicianHomeChild2Fragment.this.flyBannerSmallAdapter.setFlag(flag);
                    TechnicianHomeChild2Fragment.this.flyBannerSmallAdapter.setList(arrayList);
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Builds the menu from classifyList and keeps userRole for the menu callback. view_f is always
     * shown. It then loads the same "appPortal" banners as loadBannerData.
     */
    private void loadYJData() {
        TechnicianRequestApi.loadYJData(new BaseRequestApi.ResponseMoldel<BannerModel>() {
            @Override
            public void onSuccess(BannerModel bannerModel) {
                TechnicianHomeChild2Fragment.this.setMenuList(bannerModel.getClassifyList());
                TechnicianHomeChild2Fragment.this.userRole = bannerModel.getUserRole();
                TechnicianHomeChild2Fragment.this.view_f.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String error) {
                Log.e("bean:", "bean1:" + error);
            }

            @Override
            public void onTokenFail() {
            }
        });
        postUrlData("appPortal");
        this.bannerView.postUrlData("appPortal");
        this.bannerView.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, String str) {
                if (!str.equals("success")) {
                    TechnicianHomeChild2Fragment.this.bannerView.setVisibility(View.GONE);
                } else {
                    TechnicianHomeChild2Fragment.this.bannerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a new adapter and a five-column grid on every call. An empty identity returns before
     * any adapter is attached, leaving the grid empty while ll_layout_six stays visible.
     * Identities "1", "2", "3" and "6" add one trailing entry with id "-1" to the list passed in;
     * "4" adds a different "-1" entry and a click callback; all others show the list as given.
     * Example: identity "2" with 9 modules gives 10 cells, two rows of 5.
     */
    private void setMenuList(final List<BannerModel.ModuleListBean> list) {
        this.rlvMenuHorList.setItemViewCacheSize(20);
        this.rlvMenuHorList.setDrawingCacheEnabled(true);
        this.rlvMenuHorList.setDrawingCacheQuality(1048576);
        this.range = 0;
        this.ll_layout_six.setVisibility(View.VISIBLE);
        this.indexMenuAdapter = new IndexMenuAdapter(this.mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.rlvMenuHorList.setLayoutManager(gridLayoutManager);
        String identity = UserPreferences.getIdentity();
        if (TextUtils.isEmpty(identity)) {
            return;
        }
        if (list.size() > 0) {
            this.ll_layout_six.setVisibility(View.VISIBLE);
        } else {
            this.ll_layout_six.setVisibility(View.GONE);
        }
        if (!identity.equals("1") && !identity.equals("2") && !identity.equals("3") && !identity.equals("6")) {
            if (identity.equals("3")) {
                this.ll_banner_type.setVisibility(View.VISIBLE);
                this.ll_yijian_six_to.setVisibility(View.GONE);
                this.rlvMenuHorList.setAdapter(this.indexMenuAdapter);
                this.indexMenuAdapter.setData(list, 1);
            } else if (identity.equals("4")) {
                this.ll_banner_type.setVisibility(View.VISIBLE);
                this.ll_yijian_six_to.setVisibility(View.VISIBLE);
                list.add(new BannerModel.ModuleListBean("", "全部分类", "", "-1", "1"));
                this.rlvMenuHorList.setAdapter(this.indexMenuAdapter);
                this.indexMenuAdapter.setData(list, 1);
                this.indexMenuAdapter.setOnBackCall(new IndexMenuAdapter.onBackCall() {
                    @Override
                    public void onBackCall(final String str) {
                        if (UserPreferences.getUserInfo() == null) {
                            LoginActivity.actionStart(TechnicianHomeChild2Fragment.this.mContext);
                        } else if (!TextUtils.isEmpty(TechnicianHomeChild2Fragment.this.userRole) && TechnicianHomeChild2Fragment.this.userRole.equals("0")) {
                            TechAlertDialog.showChooseDialog(TechnicianHomeChild2Fragment.this.mContext, "", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, int which) {
                                    TechnicianRequestApi.addUserRole_v460(which, new BaseRequestApi.ResponseMoldel<RoluModle>() {
                                        @Override
                                        public void onSuccess(RoluModle roluModle) {
                                            dialogInterface.dismiss();
                                            YiJianClassifyActivity.actionStart(TechnicianHomeChild2Fragment.this.mContext, str);
                                            TechnicianHomeChild2Fragment.this.loadYJData();
                                        }

                                        @Override
                                        public void onFailure(int code, String error) {
                                            TechnicianHomeChild2Fragment.this.mToast.showMessage("保存身份失败，请重新保存", 1000);
                                        }

                                        @Override
                                        public void onTokenFail() {
                                        }
                                    });
                                }
                            });
                        } else {
                            YiJianClassifyActivity.actionStart(TechnicianHomeChild2Fragment.this.mContext, str);
                        }
                    }
                });
            } else {
                this.ll_banner_type.setVisibility(View.VISIBLE);
                this.ll_yijian_six_to.setVisibility(View.GONE);
                this.rlvMenuHorList.setAdapter(this.indexMenuAdapter);
                this.indexMenuAdapter.setData(list, 1);
            }
        } else {
            this.ll_banner_type.setVisibility(View.VISIBLE);
            this.ll_yijian_six_to.setVisibility(View.GONE);
            list.add(new BannerModel.ModuleListBean("", "应用管理", "", "-1", "1"));
            this.rlvMenuHorList.setAdapter(this.indexMenuAdapter);
            this.indexMenuAdapter.setData(list, 1);
        }
    }

    /**
     * Returns true only when it has just hidden a visible fold-out overlay, so the caller can
     * treat the action as handled; otherwise it returns false and changes nothing.
     */
    public boolean colsePop() {
        View view = this.rl_close;
        if (view != null && view.getVisibility() == 0) {
            this.rl_close.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * 311113 scrolls the list to the top, and 311140 closes the pop-up advertisement if it is
     * showing. 316546 reloads through loadBannerData whatever the identity or tab. Every other
     * code is ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        if (eventCode != 311113) {
            if (eventCode != 311140) {
                if (eventCode != 316546) {
                    return;
                }
                loadBannerData();
                return;
            }
            AdvertisementDialog2 advertisementDialog2 = this.advertisementDialog;
            if (advertisementDialog2 != null && advertisementDialog2.isShowing()) {
                this.advertisementDialog.cancel();
                return;
            }
            return;
        }
        RecyclerView recyclerView = this.rlvView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
