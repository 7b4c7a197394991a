/*
 * Lists magazines in a three-column grid, fetching pages through PullRefreshAndLoadMoreHelper.
 * findViewId looks up views, wires the header buttons and then calls initRecycleView. That method
 * builds the adapter and helper and starts loading page 1. Each page request hands its list and
 * page count to the helper. Tapping a magazine opens its page by the title the adapter reports,
 * and a copy button puts a fixed site address on the clipboard.
 */
package com.galtatec.module.magazine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.adapter.MagazineHomeAdapter;
import com.galtatec.module.magazine.module.MagazineItemModule;
import com.galtatec.module.magazine.module.MagazineListModule;
import com.galtatec.module.magazine.net.MagazineRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊首页
 */

public class MagazineHomeActivity extends BaseActivity {
    private PullRefreshAndLoadMoreHelper mHelper;
    private RecyclerView rlvMagazineHomeMessage;
    private MultiStateView magazineHomeStateView;
    private PtrClassicCustomFrameLayout magazineHomePtrFrame;
    private MagazineHomeAdapter adapter;
    /**
     * Given to the adapter at construction; fetched rows reach the adapter through
     * mHelper.loadingSuccess.
     */
    private List<MagazineItemModule> mList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_magazine_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        iniView();
        findViewId();
    }

    private void iniView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
    }

    private void initRecycleView() {
        adapter = new MagazineHomeAdapter(mContext, mList);
        // The helper calls loadListData with the page to fetch; checkCanDoRefresh answers the
        // helper's refresh check with false.
        mHelper = new PullRefreshAndLoadMoreHelper<MagazineItemModule>(mContext, rlvMagazineHomeMessage, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // Three items per row, scrolling vertically.
        rlvMagazineHomeMessage.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mHelper.addPullToRefrensh(magazineHomePtrFrame);
        mHelper.setFirstLoadingAndFailViewDefault(magazineHomeStateView);
        // Starts with page 1, after the state view for first-load and failure display has been set
        // on the helper.
        mHelper.loadingStart(1);

        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int buttonType, String title, int count, String typeName, boolean isLike, Object object) {
                // Only the title from the callback is used to open the magazine's page.
                MagazineHelp.startMagazineHomePageActivity(title);
            }
        });
    }

    private void loadData(int page) {
        // The page number goes as the last argument, as a string. Success hands the list and total
        // page count to the helper; failure hands it the server message.
        MagazineRequestApi.getMagazineList(new BaseRequestApi.ResponseMoldel<MagazineListModule.ResultBean>() {
            @Override
            public void onFailure(int errorCode, String erroeMsg) {
                mHelper.loadingFail(erroeMsg);
            }

            @Override
            public void onSuccess(MagazineListModule.ResultBean model) {
                // Keeps the latest page's rows in mList; the helper receives the same list.
                mList = model.getList();
                mHelper.loadingSuccess(model.getList(), model.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        }, page + "");
    }


    private void findViewId() {
        magazineHomeStateView = (MultiStateView) $(R.id.magazine_home_multiStateView);
        magazineHomePtrFrame = (PtrClassicCustomFrameLayout) $(R.id.magazine_home_ptrFrame);
        rlvMagazineHomeMessage = (RecyclerView) $(R.id.rlv_home_magazine_list);

        // Pads the header by the status bar height, since iniView makes the status bar
        // transparent.
        $(R.id.home_view_header_bar).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        $(R.id.ll_search_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleOnClickHelp.startTargetSearchPage(MagazineHomeActivity.this);
            }
        });
        $(R.id.magazine_home_to_contribution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MagazineHelp.startContributionHomeActivity();
            }
        });

        // Copies a fixed site address to the system clipboard as plain text and confirms with a
        // toast.
        $(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", "http://www.partner-site.example/");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                mToast.showMessage("复制成功", 1000);
            }
        });

        // Runs last, after the state view, refresh frame and grid it needs have been looked up
        // above.
        initRecycleView();
    }
}
