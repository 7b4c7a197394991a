/*
 * Lists the user's favorites for one module in a RecyclerView with pull-to-refresh and load-more.
 * newInstance stores the module id in the arguments. initViewsAndEvents binds the views, wires a
 * PullRefreshAndLoadMoreHelper whose page requests go to loadData, and routes item clicks by
 * category code to detail screens or to the library listener. loadData fetches a page through
 * TechnicianRequestApi.userFavorite and hands the result or the error back to the helper. The
 * first load runs either on every onResume or once during view setup, depending on the module id,
 * and purchases report back through onActivityResult using CALL_BACK_CODE.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的收藏Fragment
 */

public class MyCollectionFragment extends BaseLazyFragment {

    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private RecyclerView rlvCommonList;

    private SearchChildAdapter searchChildAdapter;
    private List<SearchDatasListBeanModel> list = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Request code for the pay screen started from the pay callback; onActivityResult matches on
     * it before telling the adapter about the payment result.
     */
    public final static int CALL_BACK_CODE = 1;

    public static MyCollectionFragment newInstance(String moduleId) {
        MyCollectionFragment fragment = new MyCollectionFragment();
        Bundle args = new Bundle();
        args.putString("moduleId", moduleId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_load_live_list_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For most module ids, page 1 is fetched again each time the fragment resumes. Module
        // "92801" is skipped here because it is loaded once in initViewsAndEvents instead, and an
        // empty module id is loaded in neither place. This relies on mHelper having been created
        // in initViewsAndEvents.
        if (!TextUtils.isEmpty(getArguments().getString("moduleId")) && !getArguments().getString("moduleId").equals("92801")) {
            mHelper.loadingStart(1);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        msvResultLoadView = $(R.id.common_list_multiStateView);
        pflResultPtrView = $(R.id.common_list_ptrFrame);
        rlvCommonList = $(R.id.rlv_common_list);

        // Default item layout params are forced to full width and wrap-content height, so rows
        // whose views lack their own params stretch across the list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlvCommonList.setLayoutManager(layoutManager);

        // The module id is passed to the adapter as well as to the favorites request.
        searchChildAdapter = new SearchChildAdapter(mContext, list, getArguments().getString("moduleId"));
        rlvCommonList.setAdapter(searchChildAdapter);

        // The helper asks for pages through loadListData, which forwards the page number to
        // loadData. Because checkCanDoRefresh returns true, a pull-down refresh is always allowed.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlvCommonList, searchChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        // The helper uses this MultiStateView for the first-load and failure states.
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);

        //点击条目时按模块编码跳转到对应页面
        searchChildAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String cateCode, String artId, String thirdType, int position) {
                // Most codes pass a fixed page key, the article id and the position to
                // homeModeljump. Code "9080101" and any code not listed here do nothing on click.
                switch (cateCode) {
                    //直播
                    case "91601":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "living", artId, position);
                        break;
                    //专栏
                    case "919":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", artId, position);
                        break;
                    //专栏
                    case "91902":
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", artId, null);
                        break;
                    //线列直播间
                    case "921":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "xiliezhibojian", artId, position);
                        break;
                    //行业资讯
                    case "920":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", artId, position);
                        break;
                    //维客堂
                    case "90701":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", artId, position);
                        break;
                    //维客堂专题
                    case "90702":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", artId, position);
                        break;
                    //会议公织
                    case "90401":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", artId, position);
                        break;

                    case "90203"://最新
                        MagazineHelp.startMagazineArticleDetailsActivity((Activity) mContext, artId);
                        break;
                    case "9080101"://期刊最新
                        break;
                    case "90801":
                        // thirdType must be a comma-separated string with at least four parts. The
                        // first part, with highlighting removed, becomes the PDF title, and the
                        // second, fourth and third parts are passed to PdfReadActivity in that
                        // order. For example, "T,A,B,C" opens with a title taken from "T" and the
                        // arguments "A", then "C", then "B". With fewer than four parts, nothing
                        // is opened.
                        String[] split = thirdType.split(",");
                        String pdfTitle = "";
                        if (split.length > 3) {
                            pdfTitle = CommonStringUtils.fontHighLightDelete(split[0]);
                            PdfReadActivity.actionStart((Activity) mContext,split[1],pdfTitle,"hangyeshuju",artId,split[3],split[2],"","",null,"");
                        }
                        break;
                    case "90213"://特刊
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "journal_special", artId, position);
                        break;
                    case "9020301"://期刊文章
                        // Unlike the other homeModeljump calls, this one passes thirdType rather
                        // than the list position.
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "journal_article", artId, thirdType);
                        break;
                }
            }
        });

        searchChildAdapter.setPayCallBacklistener(new SearchChildAdapter.PayCallBacklistener() {
            @Override
            public void payCallBack(Context context, String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9) {
                // Only arg1 is used. The pay screen is started for a result with category "90801"
                // and CALL_BACK_CODE.
                ModuleOnClickHelp.startCommonPayActivity(getActivity(), arg1, "90801", CALL_BACK_CODE);
            }
        });

        // Module "92801" gets its single first-page load here instead of in onResume.
        if (!TextUtils.isEmpty(getArguments().getString("moduleId")) && getArguments().getString("moduleId").equals("92801")) {
            mHelper.loadingStart(1);
        }

    }

    //加载列表数据
    private void loadData(final int pageIndex) {
        TechnicianRequestApi.userFavorite(pageIndex, getArguments().getString("moduleId"), new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failures reach the helper with the server message, while onTokenFail leaves the
                // helper untouched.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(SearchDatasListModel model) {
                list = model.getList();
                // The helper receives both the page's items and the total page count.
                mHelper.loadingSuccess(model.getList(), model.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code CALL_BACK_CODE together with result code 200 tells the adapter that
        // the payment finished. The null check covers a result that arrives before the adapter
        // exists.
        if (requestCode == CALL_BACK_CODE && resultCode == 200) {
            if (searchChildAdapter != null) {
                searchChildAdapter.onEventPayResult();
            }
        }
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

}
