/*
 * Shows a paged list of search results for one type and keyword, with a total count,
 * swipe-to-refresh and load-more and loading and fail views run by PullRefreshAndLoadMoreHelper.
 * initViewsAndEvents builds the adapter around list, registers the list, adapter and views with
 * the helper, and starts page 1. The helper calls loadData(page), whose response goes back through
 * loadingSuccess or loadingFail. Item taps are sent by category code to TechnicianLibManager's
 * listener, MagazineHelp or PdfReadActivity. Pay taps open the pay screen, and a 200 result is
 * passed on to the adapter. Swipe refresh and event 999999105 with data equal to type restart from
 * page 1.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.eventbus.IndustryEventDatas;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.pdflib.PdfLibManager;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseLazyFragment calling initViewsAndEvents after inflating fragment_search_module,
 * because every view lookup and all of the wiring happen there.
 */
public class SearchHistoryModuleFragment extends BaseLazyFragment {


    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private RecyclerView rlvResultListView;
    public static final int CALL_BACK_CODE = 1;
    /**
     * Owns paging state. loadingStart(1) begins at page 1, and the helper asks for each page
     * through loadListData.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * The list handed to the adapter at construction.
     */
    private List<SearchDatasListBeanModel> list = new ArrayList<>();
    private SearchChildAdapter searchChildAdapter;
    private String type = "";
    private String keywords = "";
    private LiveSwipeRefreshLayout myRefreshLayout;
    private TextView tv_total;


    public SearchHistoryModuleFragment() {
        // Required empty public constructor
    }

    /**
     * Stores type and keywords in the arguments so a re-created fragment can read them back.
     */
    public static SearchHistoryModuleFragment newInstance(String type, String keywords) {
        SearchHistoryModuleFragment fragment = new SearchHistoryModuleFragment();
        Bundle args = new Bundle();

        args.putString("type", type);
        args.putString("keywords", keywords);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_module;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initViewsAndEvents() {
        // Assumes arguments were set as newInstance sets them; otherwise getArguments() returns
        // null and getString throws a NullPointerException.
        type = getArguments().getString("type");
        keywords = getArguments().getString("keywords");
        msvResultLoadView = (MultiStateView) $(R.id.msv_result_load_view);
        pflResultPtrView = (PtrClassicLiveFrameLayout) $(R.id.pfl_result_ptr_view);
        rlvResultListView = (RecyclerView) $(R.id.rlv_result_list_view);
        tv_total = (TextView) $(R.id.tv_total);
        myRefreshLayout = (LiveSwipeRefreshLayout) $(R.id.srl_home_refresh);

        // Default item params fill the width and wrap the height, so items whose params come from
        // here stretch across the list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }


        };
        rlvResultListView.setLayoutManager(mLayoutManager);

        searchChildAdapter = new SearchChildAdapter(mContext, list, type, "search");
        rlvResultListView.setAdapter(searchChildAdapter);
        // loadListData forwards the helper's page number to loadData. checkCanDoRefresh answers
        // false to the helper, so refreshing runs through myRefreshLayout and events, each calling
        // loadingStart(1).
        mHelper = new PullRefreshAndLoadMoreHelper<SearchDatasListBeanModel>(mContext, rlvResultListView, searchChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int i) {
                loadData(i);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // The pull view, load-more view and first loading/fail view are registered before
        // loadingStart(1), so the first request already uses msvResultLoadView.
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        mHelper.loadingStart(1);
        searchChildAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String categoryCode, String id, String fileUrl, int flag) {
                // Most codes call homeModeljump with a route string, the id and flag; "9020301"
                // passes fileUrl instead of flag. "91902" uses scbscribeDirect and "90203" opens a
                // magazine article. "90801" opens a PDF only when fileUrl has at least four
                // comma-separated parts. For "t,u,x,y" the title comes from "t", then "u", "y" and
                // "x" are passed. Unlisted codes do nothing.
                switch (categoryCode) {
                    case "920":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", id, flag);
                        break;
                    case "91601":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "living", id, flag);
                        break;
                    case "919":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", id, flag);
                        break;
                    case "90701":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", id, flag);
                        break;
                    case "90702":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", id, flag);
                        break;
                    case "90801":
                        String[] split = fileUrl.split(",");
                        if (split.length > 3) {
                            String title = CommonStringUtils.fontHighLightDelete(split[0]);
                            PdfReadActivity.actionStart((Activity) mContext, split[1], title, "hangyeshuju", id, split[3], split[2], "", "", null, "");
                        }
                        break;
                    case "91902":
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", id, null);
                        break;
                    case "90401":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", id, flag);
                        break;
                    case "90203":
                        MagazineHelp.startMagazineArticleDetailsActivity((Activity) mContext, id);
                        break;
                    case "921":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "xiliezhibojian", id, flag);
                        break;
                    case "90213":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "journal_special", id, flag);
                        break;
                    case "9020301":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "journal_article", id, fileUrl);
                        break;
                    default:
                        break;
                }

            }
        });
        // Only id is taken from the callback; the pay screen always gets "90801" and
        // CALL_BACK_CODE.
        searchChildAdapter.setPayCallBacklistener(new SearchChildAdapter.PayCallBacklistener() {
            @Override
            public void payCallBack(Context context, String categoryCode, String id, String title, String categoryMeaning, String categoryCode1, String price, String datasDesc, String publishTime, String extra, String fileUrl) {
                //跳转到新版支付界面
                ModuleOnClickHelp.startCommonPayActivity(getActivity(), id, "90801", CALL_BACK_CODE);
            }
        });
        // Called after mHelper is assigned, because the refresh listener calls
        // mHelper.loadingStart(1).
        initRefreshView();
        rlvResultListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                manager.findFirstCompletelyVisibleItemPosition();
                // 第一个可见的item
                int firstItem = manager.findFirstVisibleItemPosition();
                // Swipe refresh is enabled only while item 0 is the first visible item, so pulling
                // down mid-list scrolls the list.
                myRefreshLayout.setEnabled(firstItem == 0 ? true : false);

            }
        });
    }

    private void initRefreshView() {
        myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh restarts paging at page 1 through the helper instead of calling
                // loadData directly.
                mHelper.loadingStart(1);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 999999105) {
            // The data string must equal this fragment's type. The spinner is posted to the
            // layout's queue, and page 1 is requested 600 ms (100 * 6) later through the helper.
            if (((String) eventCenter.getData()).equals(type)) {
                myRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        myRefreshLayout.setRefreshing(true);
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        mHelper.loadingStart(1);
                    }
                }, 100 * 6);
            }
        }

    }

    /**
     * Runs on the main thread. Codes 10014 and 10015 set PdfLibManager.praiseStatus to "0" and
     * "1", and 10016 and 10017 set collectStatus to "0" and "1". Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(IndustryEventDatas event) {
        switch (event.getEventCode()) {
            case 10014:
                PdfLibManager.praiseStatus = "0";
                break;
            case 10015:
                PdfLibManager.praiseStatus = "1";

                break;
            case 10016:
                PdfLibManager.collectStatus = "0";
                break;

            case 10017:
                PdfLibManager.collectStatus = "1";
                break;
            default:
                break;
        }

    }

    /**
     * page comes from the helper. A null response or a null list is reported through
     * loadingFail.
     */
    private void loadData(int page) {
        // Sends page, type and keywords to searchModuleV470. Both callbacks stop the swipe
        // spinner. Failure passes the server message to loadingFail.
        TechnicianRequestApi.searchModuleV470(page, type, keywords, new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(SearchDatasListModel data) {
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
                if (data == null || data.getList() == null) {
                    mHelper.loadingFail("");
                    return;
                }
                // On success the list field is replaced, and the total is shown as "共N个结果" from
                // getAmount: an amount of 45 gives "共45个结果". The page's items and getPageCount are
                // then handed to loadingSuccess.
                list = data.getList();
                tv_total.setText("共" + data.getAmount() + "个结果");
                mHelper.loadingSuccess(data.getList(), data.getPageCount());
            }

            @Override
            public void onTokenFail() {
            }
        });

    }


    /**
     * Only CALL_BACK_CODE with result code 200 calls the adapter's onEventPayResult. The list is
     * not reloaded here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CALL_BACK_CODE && resultCode == 200) {
            if (searchChildAdapter != null) {
                searchChildAdapter.onEventPayResult();
            }
        }
    }

    /**
     * The lazy-visibility hooks do nothing, so loading is started only from initViewsAndEvents,
     * swipe refresh and events.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


}
