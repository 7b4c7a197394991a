/*
 * Shows the article catalogue of one journal issue, picked by the year and issue values passed in
 * through actionStart, and lets the user filter it by section and by author through a popup
 * holding two lists. loadArticleData fetches a page from the server, caches new rows in the local
 * database and fills one of two lists: the unfiltered issue list when both filters are empty, or
 * the filtered list otherwise. When the request fails it falls back to cached rows. Tapping an
 * article starts, cancels or opens its PDF download according to its stored download state.
 * Download broadcasts become database updates on a background thread and then adapter updates
 * through UiHandler.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.model.ListArticleModel;
import com.torsarex.app.journallib.model.ListAuthorModel;
import com.torsarex.app.journallib.model.ListSectionModel;
import com.torsarex.app.journallib.model.SectionModel;
import com.torsarex.app.journallib.ui.adapter.MagazineArticleAdapter;
import com.torsarex.app.journallib.ui.adapter.SearchArticleAdapter;
import com.torsarex.app.journallib.ui.adapter.SectionAdapter;
import com.torsarex.app.journallib.ui.adapter.TimeAdapter;
import com.torsarex.app.journallib.ui.service.DownloadService;
import com.torsarex.app.journallib.ui.service.DownloadTask;
import com.torsarex.app.journallib.ui.widgets.ImgTextView;
import com.torsarex.app.journallib.ui.widgets.PdfUtils;
import com.torsarex.app.journallib.ui.widgets.UnitTrans;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.journallib.utils.NetWorkUtil;
import com.torsarex.app.journallib.utils.ServiceStatusUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

/**
 * 刊内目录页面
 *
 */
public class MagazineActivity extends BaseActivity {
    private static final String TAG = MagazineActivity.class.getSimpleName();
    /**
     * Keys read from the nested "bundle" extra in getBundleExtras; both values are sent unchanged
     * to every server request and database query of this screen.
     */
    public static final String BUNDLE_NIAN = "nian";
    public static final String BUNDLE_QI = "qi";

    /**
     * Page size sent as a string with each article request; a refresh through either paging helper
     * asks for page 1.
     */
    private static final int PAGE_SIZE_INT = 20;


    private ImgTextView sectionCatalog, authorSelect;
    private RelativeLayout selectLayout;


    /**
     * States of the filter popup: closed, showing the section list, or showing the author list.
     * The click handlers of both filter buttons switch on drawerState, so each open, close and
     * switch method must set it, or a later click would take the wrong branch.
     */
    private static final int DRAWER_CLOSED = 0;
    private static final int SECTION_DRAWER_OPENED = 1;
    private static final int AUTHOR_DRAWER_OPENED = 2;
    private int drawerState = DRAWER_CLOSED;


    /**
     * Set once in getBundleExtras; the requests, the search launch and the cache queries all reuse
     * them.
     */
    String nian, qi, title;

    private RecyclerView articleList;

    /**
     * Unfiltered issue list: its adapter, paging helper, state container and pull frame, wired in
     * initRecycleView0.
     */
    private MagazineArticleAdapter magazineArticleAdapter;
    private PullRefreshAndLoadMoreHelper mHelper0;
    private MultiStateView multiStateView0;
    private PtrClassicFrameLayout ptrFrame0;


    /**
     * Both article adapters are constructed with this same list, so the unfiltered and the
     * filtered views start from one shared backing list.
     */
    private List<ArticleModel> mSearchData = new ArrayList<>();
    /**
     * Holds the rows of the latest server page or of the latest cache fallback; loadArticleData
     * replaces it on each result.
     */
    List<ArticleModel> temp = new ArrayList<>();
    TimeAdapter authorAdapter;
    /**
     * Backing lists of the section and author adapters. After a successful load each has an "all"
     * entry at index 0, so a ListView position indexes the same element here, which getText relies
     * on.
     */
    List<SectionModel> sectionModels = new ArrayList<>();
    List<String> authorModels = new ArrayList<>();
    /**
     * Created in initPopupWindow on the first filter click, because its height depends on where
     * selectLayout sits on screen; every drawer method assumes it already exists.
     */
    private PopupWindow mDrawerLayout;
    private ListView listAuthor, listSection;
    SectionAdapter sectionAdapter;
    private View popupWindowView;


    /**
     * Wraps the given bundle under the key "bundle". The bundle must carry BUNDLE_NIAN and
     * BUNDLE_QI, because getBundleExtras reads it without a null check.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MagazineActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle bundle = extras.getBundle("bundle");
        nian = bundle.getString(BUNDLE_NIAN);
        qi = bundle.getString(BUNDLE_QI);
        // The title is the year value, the R.string.year label, the issue value and the
        // R.string.qi label joined with no separators; initTitleBar needs it, so this method has
        // to run before initViewsAndEvents.
        title = nian + getResources().getString(R.string.year) + qi + getResources().getString(R.string.qi);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_magazine;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true);
        // Opens the search screen in search_mode 1, scoped to this issue by passing its title,
        // year and issue values.
        search = (ImgTextView) $(R.id.search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_mode", 1);
                bundle.putString("magazine_name", title);
                bundle.putString("nian", nian);
                bundle.putString("qi", qi);
                SearchActivity.actionStart(MagazineActivity.this, bundle);
            }
        });
        sectionCatalog = (ImgTextView) $(R.id.section_catalog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built on the first click rather than at start-up, since
                // getSLYcoordinate needs the on-screen position of selectLayout, which is only
                // known once the layout has been measured and placed.
                if (!isPopWindowInitialed) {
                    int height = getSLYcoordinate();
                    initPopupWindow(height);
                    isPopWindowInitialed = true;
                }
                // The section button closes the section list when it is shown, swaps the open
                // popup over to it when the author list is shown, and opens the popup when nothing
                // is shown.
                switch (drawerState) {
                    case SECTION_DRAWER_OPENED:
                        closeSectionDrawer();
                        break;
                    case AUTHOR_DRAWER_OPENED:
                        switchToSectionDrawer();
                        break;
                    case DRAWER_CLOSED:
                        openSectionDrawer();
                        break;
                }
            }
        });

        authorSelect = (ImgTextView) $(R.id.author_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPopWindowInitialed) {
                    int height = getSLYcoordinate();
                    initPopupWindow(height);
                    isPopWindowInitialed = true;
                }
                // Mirror of the section button: closes the author list when shown, swaps to it
                // from the section list, and opens the popup otherwise.
                switch (drawerState) {
                    case SECTION_DRAWER_OPENED:
                        switchToAuthorDrawer();
                        break;
                    case AUTHOR_DRAWER_OPENED:
                        closeAuthorDrawer();
                        break;
                    case DRAWER_CLOSED:
                        openAuthorDrawer();
                        break;
                }
            }
        });
        selectLayout = (RelativeLayout) $(R.id.select_layout);
        // getText can read the checked positions of listSection and listAuthor, which are created
        // here, so this call has to come before the first loadArticleData.
        initPopupWindowView();
        multiStateView0 = (MultiStateView) $(R.id.multi_state_view0);
        ptrFrame0 = (PtrClassicFrameLayout) $(R.id.ptr_frame0);
        articleList = (RecyclerView) $(R.id.article_list);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        searchList = (RecyclerView) $(R.id.search_list);
        // Both paging helpers are wired before the first request, because its result can go to
        // either the unfiltered or the filtered list.
        initRecycleView0();
        initRecycleView();
        // First load is page 1 with the filters as they currently read; with both empty the result
        // goes to the unfiltered issue list.
        loadArticleData(nian, qi, 1, getText(authorSelect), getText(sectionCatalog));

        // 注册接收下载状态的广播接收者
        IntentFilter filter = new IntentFilter();
        // Actions broadcast about downloads; each matching broadcast is handed to
        // downloadReceiver. ReceiveThread has no branch for "search_activity", so such a broadcast
        // sends no UI message.
        filter.addAction("search_activity");
        filter.addAction("ACTION_UPDATE_WITHOUT_OPEN");
        filter.addAction("ACTION_UPDATE");
        filter.addAction("ACTION_FINISH_WITHOUT_OPEN");
        filter.addAction("ACTION_FINISH");
        filter.addAction("ACTION_CANCEL");
        filter.addAction("ACTION_FAILED");
        filter.addAction("ACTION_QUEUE_DOWNLOAD");
        filter.addAction("ACTION_PAUSE");
        // Registered as not exported, so the receiver takes broadcasts only from within this app;
        // onDestroy unregisters it.
        registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void initPopupWindowView() {
        // The popup content is inflated once; listSection and listAuthor live in it together and
        // the drawer methods toggle their visibility to show one at a time.
        popupWindowView = LayoutInflater.from(MagazineActivity.this).inflate(R.layout.popup_list, null);
        listSection = (ListView) $(popupWindowView, R.id.list_years);
        listAuthor = (ListView) $(popupWindowView, R.id.list_month);

        sectionAdapter = new SectionAdapter(sectionModels, MagazineActivity.this);
        authorAdapter = new TimeAdapter(authorModels, MagazineActivity.this);

        listSection.setAdapter(sectionAdapter);
        listAuthor.setAdapter(authorAdapter);
        // Single choice mode keeps a checked position on each list, which getText reads to turn
        // the visible label into the section id or author sent to the server.
        listSection.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listAuthor.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // 监听栏目列表项目的点击
        listSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time this listener runs, the ListView has already moved its checked
                // position to this row, so getText below returns the newly picked section's id.
                String s = ((SectionModel) sectionAdapter.getItem(position)).getName();
                // Picking the "all" entry restores the default section label, which getText maps
                // to an empty filter. Example: with sections [all, A, B], position 0 clears the
                // filter and position 2 filters by B's id.
                if (TextUtils.equals(s, getString(R.string.all))) {
                    s = getResources().getString(R.string.section_catalog);
                }
                sectionCatalog.setText(s);
                closeSectionDrawer();
                // A new filter reloads from page 1; when both filters end up empty the result goes
                // to the unfiltered list, otherwise to the filtered one.
                loadArticleData(nian, qi, 1, getText(authorSelect), getText(sectionCatalog));
            }
        });

        // 监听作者列表项目的点击
        listAuthor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as the section list: the "all" entry restores the default author
                // label, so getText returns an empty author.
                String s = (String) authorAdapter.getItem(position);
                if (TextUtils.equals(s, getString(R.string.all))) {
                    s = getResources().getString(R.string.author);
                }
                // The label is set through Html.fromHtml, so markup in the author string is
                // rendered rather than shown as text.
                authorSelect.setText(Html.fromHtml(s));
                closeAuthorDrawer();
                loadArticleData(nian, qi, 1, getText(authorSelect), getText(sectionCatalog));
            }
        });
        // Each load appends the server's entries after an inserted "all" row; both are started
        // here, once, when the popup content is built.
        loadAuthorData(nian, qi);
        loadSectionData(nian, qi);
    }

    /**
     * Guards initPopupWindow so the popup is built once; both filter buttons check and set it.
     */
    private boolean isPopWindowInitialed = false;

    private void initPopupWindow(int height) {
        // Full screen width and the height from getSLYcoordinate, so the popup covers the area
        // below selectLayout.
        mDrawerLayout = new PopupWindow(popupWindowView, UnitTrans.getWidth(this), height);
        mDrawerLayout.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.alpha)));
        mDrawerLayout.setAnimationStyle(R.style.popwin_anim_style);
        // A focusable popup with a background can also be dismissed by a touch outside it or the
        // back key, so this listener resets the button styling and drawerState as well as the
        // dimming.
        mDrawerLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied on open and redraws the rows already loaded.
                if (isShowMultiStateView0(getText(authorSelect), getText(sectionCatalog))) {
                    multiStateView0.setVisibility(View.VISIBLE);
                    multiStateView.setVisibility(View.GONE);
                    magazineArticleAdapter.setAplha(false);
                    magazineArticleAdapter.notifyDataSetChanged();
                } else {
                    multiStateView0.setVisibility(View.GONE);
                    multiStateView.setVisibility(View.VISIBLE);
                    searchArticleAdapter.setAplha(false);
                    searchArticleAdapter.notifyDataSetChanged();
                }
                // The close methods only call dismiss while isShowing is true, so calling them
                // here resets labels and drawerState without dismissing a second time.
                switch (drawerState) {
                    case SECTION_DRAWER_OPENED:
                        closeSectionDrawer();
                        break;
                    case AUTHOR_DRAWER_OPENED:
                        closeAuthorDrawer();
                        break;
                }

            }
        });
        // Focusable so the popup takes key and touch focus while it is shown.
        mDrawerLayout.setFocusable(true);
        mDrawerLayout.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.global_while_color)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the executor is shut down, so no new broadcast is
        // submitted afterwards; shutdown still lets any ReceiveThread already queued finish.
        unregisterReceiver(downloadReceiver);
        receiveExecutor.shutdown();
    }

    /**
     * 是否显示multistateview0
     *
     * @param author
     * @param section
     * @return
     */
    private boolean isShowMultiStateView0(String author, String section) {
        // A filter is empty when its label is at its default or "all" (see getText); only when
        // both are empty does the unfiltered issue list show.
        return TextUtils.isEmpty(author) && TextUtils.isEmpty(section);
    }

    private void initRecycleView0() {
        // Clicks take the row from the adapter's own list at the clicked position and pass it to
        // onArticleItemClick.
        magazineArticleAdapter = new MagazineArticleAdapter(this, mSearchData, articleList);
        magazineArticleAdapter.setMagazineArticleListeners(new MagazineArticleAdapter.MagazineArticleListener() {
            @Override
            public void onParentViewClick(int position) {
                ArticleModel fileInfo = (ArticleModel) magazineArticleAdapter.getList().get(position);
                onArticleItemClick(fileInfo);
            }
        });

        // The helper calls loadListData with the page to fetch and receives results through
        // loadingSuccess along with a page count; multiStateView0 is its first-load and failure
        // view.
        mHelper0 = new PullRefreshAndLoadMoreHelper<>(mContext, articleList, magazineArticleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int page) {
                // Once the local cache has been shown, paging for the issue list stops. The cached
                // rows were all loaded at once and there is nothing to page. A refresh (page 1)
                // asks the server again.
                if (page == 1) {
                    hasLoadLocalArticle = false;
                }
                if (!hasLoadLocalArticle) {
                    loadArticleData(nian, qi, page, getText(authorSelect), getText(sectionCatalog));
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });
        mHelper0.addPullToRefrensh(ptrFrame0);
        mHelper0.addLoadMoreView();
        mHelper0.setFirstLoadingAndFailViewDefault(multiStateView0);
    }

    /**
     * Set after a fallback to cached rows, and cleared when the issue list is refreshed.
     */
    private boolean hasLoadLocalArticle = false;

    /**
     * 搜索onecolomn
     */
    private void initRecycleView() {
        // The filtered list, shown while a section or author filter is set; it is wired the same
        // way as the issue list.
        searchArticleAdapter = new SearchArticleAdapter(this, mSearchData, searchList);
        searchArticleAdapter.setSearchArticleAdapterListener(new SearchArticleAdapter.SearchArticleAdapterListener() {
            @Override
            public void onItemClick(int position) {
                ArticleModel fileInfo = (ArticleModel) searchArticleAdapter.getList().get(position);
                onArticleItemClick(fileInfo);
            }
        });

        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, searchList, searchArticleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int page) {
                // Unlike the issue list, this asks the server for every page, and page 1 does not
                // clear hasLoadLocalArticle.
                loadArticleData(nian, qi, page, getText(authorSelect), getText(sectionCatalog));
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);

    }


    private void openPdf(String rsId, String orgId, int nDianZan, String jsonObject) {
        // Path and name of the downloaded file come from the local database by rsId; if either is
        // empty a message is shown and no reader is started.
        String filePath = DataSupportUtil.getInstance().getFilePath(rsId);
        String fileName = DataSupportUtil.getInstance().getFileName(rsId);
        Log.e("SearchActivity", "filePath:  " + filePath + "   fileName:  " + fileName);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            mToast.showMessage("发现数据问题，请稍后重试或联系管理员。", 0);
            return;
        }

        // jsonObject is the whole clicked article serialized with Gson and is passed to the reader
        // together with the ids.
        PdfUtils.actionStartRead(this, filePath, fileName, rsId, orgId, nDianZan, jsonObject);
    }

    /**
     * 文章点击事件
     *
     * @param fileInfo
     */
    private void onArticleItemClick(final ArticleModel fileInfo) {
        // rsid keys the download state, the queue check and the opened file; noteflag is passed on
        // as the org id.
        String pdfFile = fileInfo.getRsid();
        String org_id = fileInfo.getNoteflag();
        int nDianZan = fileInfo.getIsDianZan();
        // The stored state decides the action: 0 and 3 start a download, 1 and 5 lead to the
        // cancel dialog, 2 opens the PDF.
        int downloadStatus = DownloadStatusUtil.getInstance().getArticleDownloadState(pdfFile);
        switch (downloadStatus) {
            case 0:// 更改下载状态
                // 开始下载
                startDownload(fileInfo);
                break;
            case 1: // 取消下载
                cancelDownload(fileInfo);
                break;
            case 2: // 打开pdf
                String jsonObject = new Gson().toJson(fileInfo);
                openPdf(pdfFile, org_id, nDianZan, jsonObject);
                break;
            case 3: // 重新下载
                startDownload(fileInfo);
                break;
            case 5: // 取消下载
                // A queued item cannot be cancelled from here; only a state-5 row that is not
                // found in DownloadService's task collection goes on to the cancel dialog.
                if (checkIsInQueue(fileInfo.getRsid())) {
                    mToast.showMessage("当前下载在下载列表队列中，暂时不能取消，只有开始下载的才能取消！", 0);
                    return;
                }
                cancelDownload(fileInfo);
                break;
        }
    }


    /**
     * 判断该文章是否在下载队列
     *
     * @param rsId
     * @return
     */
    private boolean checkIsInQueue(String rsId) {
        // rsId must be an integer string, because it is parsed with Integer.parseInt and a
        // non-numeric id throws NumberFormatException. A task is found only while
        // DownloadService.mTask is set and holds an entry under that number.
        DownloadTask task = null;
        if (DownloadService.mTask != null) {
            task = (DownloadTask) DownloadService.mTask.get(Integer.parseInt(rsId));
        }

        return task != null;

    }


    /**
     * 取消下载
     */
    private void cancelDownload(final ArticleModel fileInfo) {
        // Nothing happens until the user confirms; then the cancel intent is sent before the
        // partial file at the stored path is deleted.
        mDialog.showConfirmDialog("提示：正在下载", "是否取消下载?", new Runnable() {
            @Override
            public void run() {
                doDownload(fileInfo, "ACTION_CANCEL");
                // An empty stored path skips deletion; File.delete returns false when the file
                // does not exist.
                String filePath = DataSupportUtil.getInstance().getFilePath(fileInfo.getRsid());
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    file.delete();
                }
            }
        });
    }

    /**
     * 暂停下载
     */
    private void stopDownload(final ArticleModel fileInfo) {
        // Same network check as startDownload: no network type shows a message and stops, and a
        // non-WIFI network is named in the confirmation.
        String networkType = NetWorkUtil.getNetworkType(this);
        if (TextUtils.isEmpty(networkType)) {
            mDialog.showMsgDialog("提示", "当前无网络连接，请检查您的网络设置");
            return;
        }
        if (!TextUtils.equals(networkType, "WIFI")) {
            mDialog.showConfirmDialog("提示：正在下载", "检查到当前网络类型为：" + networkType + ",是否暂停下载?", new Runnable() {
                @Override
                public void run() {
                    // After the pause intent is sent, the row's downloadStatus is set to 4 in the
                    // database and a message with arg1 4 is posted at once, so the list shows the
                    // paused state without waiting for a broadcast; arg2 stays 0 in the freshly
                    // obtained message.
                    doDownload(fileInfo, "ACTION_PAUSE");
                    Message message = UiHandler.obtainMessage();
                    String rsId = fileInfo.getRsid();
                    message.obj = rsId;
                    message.arg1 = 4;
                    ContentValues in = new ContentValues();
                    in.put("downloadStatus", 4);
                    DataSupport.updateAll(ArticleModel.class, in, "rsid = ?", rsId);
                    // what picks which adapter UiHandler updates: the issue list adapter when both
                    // filters are empty, the filtered adapter otherwise.
                    if (isShowMultiStateView0(getText(authorSelect), getText(sectionCatalog))) {
                        message.what = REFRESH_MAGAZINE;
                    } else {
                        message.what = REFRESH_SEARCH;
                    }
                    UiHandler.sendMessage(message);
                }
            });//弹框提示
        } else {
            // Same steps as the non-WIFI branch, with a shorter prompt.
            mDialog.showConfirmDialog("提示：正在下载", "是否暂停下载?", new Runnable() {
                @Override
                public void run() {
                    doDownload(fileInfo, "ACTION_PAUSE");
                    Message message = UiHandler.obtainMessage();
                    message.obj = fileInfo.getRsid();
                    message.arg1 = 4;
                    ContentValues in = new ContentValues();
                    in.put("downloadStatus", 4);
                    DataSupport.updateAll(ArticleModel.class, in, "rsid = ?", fileInfo.getRsid());
                    if (isShowMultiStateView0(getText(authorSelect), getText(sectionCatalog))) {
                        message.what = REFRESH_MAGAZINE;
                    } else {
                        message.what = REFRESH_SEARCH;
                    }
                    UiHandler.sendMessage(message);
                }
            });//弹框提示
        }

    }


    /**
     * 开始下载
     */
    private void startDownload(final ArticleModel fileInfo) {
        // Any stored download-thread record for this PDF is removed before a new download starts;
        // this lookup is keyed by getPdfFile rather than by rsid.
        if (DownloadStatusUtil.getInstance().isThreadAlreadyInDB(fileInfo.getPdfFile())) {
            DownloadStatusUtil.getInstance().deleteThread(fileInfo.getPdfFile());
        }
        // An empty network type means no connection: a message is shown and no download starts.
        String networkType = NetWorkUtil.getNetworkType(this);
        if (TextUtils.isEmpty(networkType)) {
            mDialog.showMsgDialog("提示", "当前无网络连接，请检查您的网络设置");
            return;
        }
        // On a non-WIFI network the prompt names the network type; both branches send the same
        // start action once confirmed.
        if (!TextUtils.equals(networkType, "WIFI")) {
            mDialog.showConfirmDialog("提示", "检查到当前网络类型为：" + networkType + ",是否下载?", new Runnable() {
                @Override
                public void run() {
                    doDownload(fileInfo, "ACTION_START_WITHOUT_OPEN");
                }
            });//弹框提示
        } else {
            mDialog.showConfirmDialog("提示", "确定下载?", new Runnable() {
                @Override
                public void run() {
                    doDownload(fileInfo, "ACTION_START_WITHOUT_OPEN");
                }
            });//弹框提示
        }

    }

    /**
     * Sends one article to DownloadService both as a JSON list and as a serialized extra;
     * control_type selects what the service does.
     */
    private void doDownload(ArticleModel fileInfo, String control_type) {
        // The TypeToken keeps the ArrayList<ArticleModel> element type for Gson, so the service
        // receives a JSON array holding just the clicked article.
        Type type = new TypeToken<ArrayList<ArticleModel>>() {
        }.getType();
        List<ArticleModel> fileInfoList = new ArrayList<ArticleModel>();
        fileInfoList.add(fileInfo);
        String listString = new Gson().toJson(fileInfoList, type);
        // 调用服务，下载文件
        Intent intent = new Intent(this, DownloadService.class);
        // The action and the control_type extra carry the same value, and "search_activity" goes
        // in the action extra.
        intent.setAction(control_type);
        intent.putExtra("list", listString);
        intent.putExtra("action", "search_activity");
        intent.putExtra("control_type", control_type);
        intent.putExtra("fileInfo", fileInfo);
        // A cancel is always delivered; other intents only when DownloadService is not already
        // running. Otherwise the user is told another download is in progress and nothing is sent.
        if (TextUtils.equals(control_type, "ACTION_CANCEL") || !ServiceStatusUtil.getInstance().isServiceRunning(this, "com.torsarex.app.journallib.ui.service.DownloadService")) {
            startService(intent);
        } else {
            mToast.showMessage("检查到有其他期刊杂志正在下载，请稍后重试！", 0);
        }
    }

    /**
     * year and month are the issue's nian and qi. On success the server's authors are appended and
     * "all" is inserted at index 0, so the first row clears the author filter; failures only show
     * a message and leave the list unchanged.
     */
    private void loadAuthorData(String year, String month) {
        JournalRequestApi.getAllBookSubAuthorListByCondition(year, month, new BaseRequestApi.ResponseMoldel<ListAuthorModel>() {
            @Override
            public void onTokenFail() {
                mToast.showMessage("暂时无相关文章", 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("暂时无相关文章", 0);
            }

            @Override
            public void onSuccess(ListAuthorModel listAuthorModel) {
                authorModels.addAll(listAuthorModel.getAuthorarray());
                authorModels.add(0, getString(R.string.all));
                authorAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadSectionData(String year, String month) {
        JournalRequestApi.getAllBookSubTypeListByCondition(year, month, new BaseRequestApi.ResponseMoldel<ListSectionModel>() {
            @Override
            public void onTokenFail() {
                mToast.showMessage("暂时无相关文章", 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("暂时无相关文章", 0);
            }

            @Override
            public void onSuccess(ListSectionModel listYearModel) {
                // Same layout as the author list: the server's sections, with a synthetic entry
                // whose id is "all" and whose name is the "all" label placed at index 0.
                sectionModels.addAll(listYearModel.getTypearray());
                SectionModel sectionModel = new SectionModel();
                sectionModel.setId("all");
                sectionModel.setName(getString(R.string.all));
                sectionModels.add(0, sectionModel);
                sectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Turns a filter button's label into the value sent to the server: empty for the default label
     * or "all", otherwise the section id or author string at the list's checked position.
     */
    private String getText(ImgTextView imgTextView) {
        String s = "";
        String text = imgTextView.getText();
        // Example: sections [all, A, B] with B checked and the label showing B gives B's id; once
        // the label is back at the default section label the result is empty whatever row is
        // checked.
        if (imgTextView.getId() == R.id.section_catalog) {
            if (TextUtils.equals(text, getString(R.string.section_catalog)) || TextUtils.equals(text, getString(R.string.all))) {
                return s;
            }
            int selectedItemPosition = listSection.getCheckedItemPosition();
            // With no checked row, both branches return the empty string.
            if (-1 != selectedItemPosition) {
                s = sectionModels.get(selectedItemPosition).getId();
            }
        } else if (imgTextView.getId() == R.id.author_select) {
            if (TextUtils.equals(text, getString(R.string.author)) || TextUtils.equals(text, getString(R.string.all))) {
                return s;
            }
            int selectedItemPosition = listAuthor.getCheckedItemPosition();
            if (-1 == selectedItemPosition) {
                return s;
            }
            // The author branch returns the author string itself, since authorModels holds plain
            // strings rather than models with ids.
            s = authorModels.get(selectedItemPosition);
        }
        return s;
    }

    /**
     * Shows the section list in the popup, opening it below selectLayout when hidden, and dims
     * whichever article list is currently visible.
     */
    private void openSectionDrawer() {
        sectionCatalog.setTextColor(getResources().getColor(R.color.title_bar_color));
        sectionCatalog.setImage(R.drawable.ic_arrow_drop_up_blue600_24dp);
        listSection.setVisibility(View.VISIBLE);
        listAuthor.setVisibility(View.GONE);
        // When the popup is already shown only its content changes; showAsDropDown is called only
        // for a hidden popup.
        if (!mDrawerLayout.isShowing()) {
            mDrawerLayout.showAsDropDown(selectLayout, 0, 0);
        }
        if (isShowMultiStateView0(getText(authorSelect), getText(sectionCatalog))) {
            multiStateView0.setVisibility(View.VISIBLE);
            multiStateView.setVisibility(View.GONE);
            magazineArticleAdapter.setAplha(true);
            // Redrawing the loaded rows with dimming on keeps the visible list in step with the
            // popup.
            magazineArticleAdapter.notifyDataSetChanged();
        } else {
            multiStateView0.setVisibility(View.GONE);
            multiStateView.setVisibility(View.VISIBLE);
            searchArticleAdapter.setAplha(true);
            searchArticleAdapter.notifyDataSetChanged();
        }
        // Recorded last so the next button click takes the close or switch branch.
        drawerState = SECTION_DRAWER_OPENED;
    }

    private void closeSectionDrawer() {
        sectionCatalog.setTextColor(getResources().getColor(R.color.text_normal_journal));
        sectionCatalog.setImage(R.drawable.ic_arrow_drop_down_grey600_24dp);
        // The section list is left visible inside the dismissed popup; the next open call sets
        // both lists' visibility again.
        listSection.setVisibility(View.VISIBLE);
        listAuthor.setVisibility(View.GONE);
        // Dismissal fires onDismiss, which removes the dimming from the visible article list.
        if (mDrawerLayout.isShowing()) {
            mDrawerLayout.dismiss();
        }
        drawerState = DRAWER_CLOSED;
    }

    private void openAuthorDrawer() {
        authorSelect.setTextColor(getResources().getColor(R.color.title_bar_color));
        authorSelect.setImage(R.drawable.ic_arrow_drop_up_blue600_24dp);
        listSection.setVisibility(View.GONE);
        listAuthor.setVisibility(View.VISIBLE);
        if (!mDrawerLayout.isShowing()) {
            mDrawerLayout.showAsDropDown(selectLayout, 0, 0);
        }
        if (isShowMultiStateView0(getText(authorSelect), getText(sectionCatalog))) {
            multiStateView0.setVisibility(View.VISIBLE);
            multiStateView.setVisibility(View.GONE);
            magazineArticleAdapter.setAplha(true);
            magazineArticleAdapter.notifyDataSetChanged();
        } else {
            multiStateView0.setVisibility(View.GONE);
            multiStateView.setVisibility(View.VISIBLE);
            searchArticleAdapter.setAplha(true);
            searchArticleAdapter.notifyDataSetChanged();
        }
        drawerState = AUTHOR_DRAWER_OPENED;
    }

    /**
     * Author counterpart of closeSectionDrawer; the dimming is cleared the same way through
     * onDismiss.
     */
    private void closeAuthorDrawer() {
        authorSelect.setTextColor(getResources().getColor(R.color.text_normal_journal));
        authorSelect.setImage(R.drawable.ic_arrow_drop_down_grey600_24dp);
        listSection.setVisibility(View.GONE);
        listAuthor.setVisibility(View.VISIBLE);
        if (mDrawerLayout.isShowing()) {
            mDrawerLayout.dismiss();
        }
        drawerState = DRAWER_CLOSED;
    }

    /**
     * The popup stays shown and dimmed; only the visible list and the two buttons' colours and
     * arrows swap.
     */
    private void switchToAuthorDrawer() {
        sectionCatalog.setTextColor(getResources().getColor(R.color.text_normal_journal));
        sectionCatalog.setImage(R.drawable.ic_arrow_drop_down_grey600_24dp);
        authorSelect.setTextColor(getResources().getColor(R.color.title_bar_color));
        authorSelect.setImage(R.drawable.ic_arrow_drop_up_blue600_24dp);
        listSection.setVisibility(View.GONE);
        listAuthor.setVisibility(View.VISIBLE);
        drawerState = AUTHOR_DRAWER_OPENED;
    }

    /**
     * Reverse of switchToAuthorDrawer, with the popup left open.
     */
    private void switchToSectionDrawer() {
        sectionCatalog.setTextColor(getResources().getColor(R.color.title_bar_color));
        sectionCatalog.setImage(R.drawable.ic_arrow_drop_up_blue600_24dp);
        authorSelect.setTextColor(getResources().getColor(R.color.text_normal_journal));
        authorSelect.setImage(R.drawable.ic_arrow_drop_down_grey600_24dp);
        listSection.setVisibility(View.VISIBLE);
        listAuthor.setVisibility(View.GONE);
        drawerState = SECTION_DRAWER_OPENED;
    }

    /**
     * author and type are the values from getText, with type holding the section id. The filter
     * values passed in at request time, not those at response time, decide which helper gets the
     * result.
     */
    private void loadArticleData(final String nian, final String qi, final int pageNum, final String author, final String type) {
        // The first argument is passed as null; the page size and pageNum go as strings.
        JournalRequestApi.getBookSubFromToSearch(null, author, nian, qi, String.valueOf(PAGE_SIZE_INT), String.valueOf(pageNum), type, new BaseRequestApi.ResponseMoldel<ListArticleModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 1301 is handled as an empty result: the chosen helper gets an empty list
                // with page count 1 and its container is shown.
                if (code == 1301) {
                    List list0 = new ArrayList();
                    if (isShowMultiStateView0(author, type)) {
                        mHelper0.loadingSuccess(list0, 1);
                        multiStateView0.setVisibility(View.VISIBLE);
                        multiStateView.setVisibility(View.GONE);
                    } else {
                        mHelper.loadingSuccess(list0, 1);
                        multiStateView0.setVisibility(View.GONE);
                        multiStateView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isShowMultiStateView0(author, type)) {
                        multiStateView0.setVisibility(View.VISIBLE);
                        multiStateView.setVisibility(View.GONE);
                        // Cached rows are loaded at most once until a refresh of the issue list
                        // clears hasLoadLocalArticle.
                        if (!hasLoadLocalArticle) {
                            // The unfiltered fallback takes every stored row of this issue, as
                            // saved earlier by insertArticleData.
                            temp = DataSupport.where("nian = ? and qi = ? ", nian, qi).find(ArticleModel.class);
                            // With nothing cached the filtered container is shown in state 2
                            // instead; otherwise the issue container goes to state 0. Either way
                            // the helper gets the cached rows as a single page.
                            if (temp.size() == 0) {
                                multiStateView0.setVisibility(View.GONE);
                                multiStateView.setVisibility(View.VISIBLE);
                                multiStateView.setViewState(2);
                            } else {
                                multiStateView0.setViewState(0);
                            }
                            mHelper0.loadingSuccess(temp, 1);
                            // Also stops further loadListData calls of the issue list from
                            // reaching the server until a pull to refresh.
                            hasLoadLocalArticle = true;
                        }
                    } else {
                        multiStateView0.setVisibility(View.GONE);
                        multiStateView.setVisibility(View.VISIBLE);
                        if (!hasLoadLocalArticle) {
                            // Filtered fallback matches the cached author and type columns against
                            // the same values sent to the server, where type is the section id
                            // from getText. An empty value matches any row.
                            temp = DataSupport.where("nian = ? and qi = ? and (author = ? or ? = '') and (type = ? or ? = '') ", nian, qi, author, author, type, type).find(ArticleModel.class);
                            // With no match the filtered container takes state 2, otherwise state
                            // 0; the matching rows go to the helper as one page.
                            if (temp.size() == 0) {
                                multiStateView.setVisibility(View.VISIBLE);
                                multiStateView.setViewState(2);
                            } else {
                                multiStateView.setViewState(0);
                            }
                            mHelper.loadingSuccess(temp, 1);
                            hasLoadLocalArticle = true;
                        }
                    }
                }
            }

            @Override
            public void onSuccess(ListArticleModel articleListModel) {
                // temp always holds the last page received. Opening and closing the popup redraws
                // the rows already loaded.
                temp = articleListModel.getBookSublist();
                // Each received row not yet stored for this issue is saved, which is what the
                // failure fallback reads later.
                insertArticleData(temp);
                //文章列表赋值
                if (isShowMultiStateView0(author, type)) {
                    // An empty unfiltered result shows the filtered container in state 2 instead
                    // of the issue list, and the helper is not called.
                    if (temp.size() == 0) {
                        multiStateView.setVisibility(View.VISIBLE);
                        multiStateView0.setVisibility(View.GONE);
                        multiStateView.setViewState(2);
                    } else {
                        multiStateView0.setVisibility(View.VISIBLE);
                        multiStateView.setVisibility(View.GONE);
                        // The server's page count goes to the helper together with the rows.
                        mHelper0.loadingSuccess(temp, articleListModel.getPageCount());
                    }
                } else {
                    // An empty filtered result sets state 2 without calling the helper.
                    if (temp.size() == 0) {
                        multiStateView.setVisibility(View.VISIBLE);
                        multiStateView.setViewState(2);
                    } else {
                        multiStateView.setViewState(0);
                        multiStateView0.setVisibility(View.GONE);
                        multiStateView.setVisibility(View.VISIBLE);
                        mHelper.loadingSuccess(temp, articleListModel.getPageCount());
                    }
                }

            }

        });
    }

    private void insertArticleData(List<ArticleModel> temp1) {
        for (ArticleModel articleModel : temp1) {
            // Rows are matched by year, issue and rsid, so a row already stored for this issue is
            // skipped and repeated loads save no duplicates; stored rows keep their download
            // status and percent.
            int length = DataSupport.where("nian = ? and qi = ? and rsid = ? ", articleModel.getNian(), articleModel.getQi(), String.valueOf(articleModel.getRsid())).count(ArticleModel.class);
            if (length == 0) {
                articleModel.save();
            }
        }
    }

    /**
     * Shut down in onDestroy after the receiver is unregistered.
     */
    private final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor();

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        // Database updates for each broadcast run in arrival order on one background thread. UI
        // changes go back through UiHandler.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 启动一个线程，处理UI逻辑与交互
            receiveExecutor.execute(new ReceiveThread(intent));
        }

    };

    /**
     * 启动一个线程，处理UI逻辑与交互
     */
    class ReceiveThread extends Thread {
        /**
         * The broadcast this task handles.
         */
        Intent intent;

        public ReceiveThread(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            // Runs as a Runnable on receiveExecutor rather than as a thread started on its own.
            super.run();
            double finished;
            double rate;
            int percent;
            String rsId;
            // 获得消息对象
            Message message = UiHandler.obtainMessage();
            // The target adapter is chosen from the filters as they read when this task runs, not
            // when the download began.
            if (isShowMultiStateView0(getText(authorSelect), getText(sectionCatalog))) {
                message.what = REFRESH_MAGAZINE;
            } else {
                message.what = REFRESH_SEARCH;
            }
            // Progress: the percent is stored for the row and, below 100, downloadStatus is set to
            // 1; the UI message carries rsId and rate joined by "/" in obj and the percent in
            // arg2.
            if ("ACTION_UPDATE_WITHOUT_OPEN".equals(intent.getAction()) || "ACTION_UPDATE".equals(intent.getAction())) {
                //正在下载...
                finished = intent.getDoubleExtra("finished", 0D);
                rate = intent.getDoubleExtra("rate", 0D);
                rsId = intent.getStringExtra("id");
                // finished is read as a fraction and rounded to the nearest whole percent: 0.456
                // gives 45.6 + 0.5 = 46.1, cast to 46; 0.994 gives 99.9, cast to 99. A missing
                // extra defaults to 0 and gives 0.
                percent = (int) (finished * 100 + 0.5);
                ContentValues in1 = new ContentValues();
                in1.put("percent", percent);
                // At 100 only percent is written, so the stored downloadStatus is not set back to
                // 1 at the end of a download.
                if (percent != 100) {
                    in1.put("downloadStatus", 1);
                }
                DataSupport.updateAll(ArticleModel.class, in1, "rsid = ?", rsId);

                // Example: rsId "12" and rate 3.5 give "12/3.5", which UiHandler splits back into
                // the id and the rate.
                message.obj = rsId + "/" + String.valueOf(rate);
                message.arg1 = 1;
                message.arg2 = percent;
                UiHandler.sendMessage(message);
            } else if ("ACTION_FINISH".equals(intent.getAction()) || "ACTION_FINISH_WITHOUT_OPEN".equals(intent.getAction())) {
                //下载完成，点击刷新UI
                ArticleModel fileInfo = (ArticleModel) intent.getSerializableExtra("fileInfo");
                // A finished download writes nothing to the database here; only a UI message with
                // arg1 2 and the article's rsid is posted.
                message.obj = fileInfo.getRsid();
                message.arg1 = 2;
                UiHandler.sendMessage(message);
            } else if ("ACTION_PAUSE".equals(intent.getAction())) {
                //暂停下载，点击刷新UI
                finished = intent.getDoubleExtra("finished", 0D);
                rate = intent.getDoubleExtra("rate", 0D);
                rsId = intent.getStringExtra("id");
                // Same rounding as the progress branch; below 100 the row is marked 4, the state
                // stopDownload also writes.
                percent = (int) (finished * 100 + 0.5);
                ContentValues in1 = new ContentValues();
                in1.put("percent", percent);
                if (percent != 100) {
                    in1.put("downloadStatus", 4);
                }
                DataSupport.updateAll(ArticleModel.class, in1, "rsid = ?", rsId);

                message.obj = rsId + "/" + String.valueOf(rate);
                message.arg1 = 4;
                message.arg2 = percent;
                UiHandler.sendMessage(message);
            } else if ("ACTION_CANCEL".equals(intent.getAction())) {
                // A cancel resets percent and downloadStatus to 0, so the next click on the row
                // takes the start branch of onArticleItemClick.
                String fileInfo = intent.getStringExtra("id");
                ContentValues in1 = new ContentValues();
                in1.put("percent", 0);
                in1.put("downloadStatus", 0);
                DataSupport.updateAll(ArticleModel.class, in1, "rsid = ?", fileInfo);
                message.obj = fileInfo;
                message.arg1 = 0;
                UiHandler.sendMessage(message);
            } else if ("ACTION_QUEUE_DOWNLOAD".equals(intent.getAction())) {
                // Queued rows get state 5 and percent 0; in onArticleItemClick state 5 first goes
                // through the queue check.
                String fileInfo = intent.getStringExtra("id");
                ContentValues in1 = new ContentValues();
                in1.put("percent", 0);
                in1.put("downloadStatus", 5);
                DataSupport.updateAll(ArticleModel.class, in1, "rsid = ?", fileInfo);
                message.obj = fileInfo;
                message.arg1 = 5;
                UiHandler.sendMessage(message);
            } else if ("ACTION_FAILED".equals(intent.getAction())) {
                // A failure writes nothing; arg1 is the downloadStatus carried in the fileInfo
                // extra, so UiHandler shows whatever state that article holds.
                ArticleModel fileInfo = (ArticleModel) intent.getSerializableExtra("fileInfo");
                message.obj = fileInfo.getRsid();
                message.arg1 = fileInfo.getDownloadStatus();
                UiHandler.sendMessage(message);
            }

        }

    }


    /**
     * Created with the activity on the main thread, so it uses the main looper and the adapter
     * updates below run there.
     */
    private Handler UiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message carries a String in obj; splitting on "/" gives the rsid at index 0,
            // and progress messages also carry the rate at index 1.
            super.handleMessage(msg);
            // 更新UI界面显示
            String[] arrays = ((String) msg.obj).split("/");
            // 获得消息值，处理UI显示
            switch (msg.arg1) {
                // arg1 is the download state and what picks the adapter; each case passes the
                // rsid, the state, a percent and a rate to updateProgress.
                case 0:
                    switch (msg.what) {
                        case REFRESH_MAGAZINE:
                            magazineArticleAdapter.updateProgress(arrays[0], 0, msg.arg2, 0);
                            break;
                        case REFRESH_SEARCH:
                            searchArticleAdapter.updateProgress(arrays[0], 0, msg.arg2, 0);
                            break;
                    }
                    break;
                // Only this case parses a rate, from the part after "/".
                case 1:
                    //显示进度
                    switch (msg.what) {
                        case REFRESH_MAGAZINE:
                            magazineArticleAdapter.updateProgress(arrays[0], 1, msg.arg2, Double.parseDouble(arrays[1]));
                            break;
                        case REFRESH_SEARCH:
                            searchArticleAdapter.updateProgress(arrays[0], 1, msg.arg2, Double.parseDouble(arrays[1]));
                            break;
                    }
                    break;
                case 2:
                    //下载完成
                    switch (msg.what) {
                        case REFRESH_MAGAZINE:
                            magazineArticleAdapter.updateProgress(arrays[0], 2, msg.arg2, 0);
                            break;
                        case REFRESH_SEARCH:
                            searchArticleAdapter.updateProgress(arrays[0], 2, msg.arg2, 0);
                            break;
                    }
                    break;
                // States 3 and 5 pass a percent of 0; arg2 is not read for them.
                case 3:
                    switch (msg.what) {
                        case REFRESH_MAGAZINE:
                            magazineArticleAdapter.updateProgress(arrays[0], 3, 0, 0);
                            break;
                        case REFRESH_SEARCH:
                            searchArticleAdapter.updateProgress(arrays[0], 3, 0, 0);
                            break;
                    }
                    break;
                // Pause passes the percent from arg2 so the row keeps how far the download got.
                case 4:
                    switch (msg.what) {
                        case REFRESH_MAGAZINE:
                            magazineArticleAdapter.updateProgress(arrays[0], 4, msg.arg2, 0);
                            break;
                        case REFRESH_SEARCH:
                            searchArticleAdapter.updateProgress(arrays[0], 4, msg.arg2, 0);
                            break;
                    }
                    break;
                case 5:
                    switch (msg.what) {
                        case REFRESH_MAGAZINE:
                            magazineArticleAdapter.updateProgress(arrays[0], 5, 0, 0);
                            break;
                        case REFRESH_SEARCH:
                            searchArticleAdapter.updateProgress(arrays[0], 5, 0, 0);
                            break;
                    }
                    break;
            }
        }

    };

    /**
     * Values for Message.what; ReceiveThread and stopDownload pick one through
     * isShowMultiStateView0 to route an update to the issue list adapter or to the filtered
     * adapter.
     */
    private static final int REFRESH_SEARCH = 200;
    private static final int REFRESH_MAGAZINE = 199;
    /**
     * Filtered-list counterparts of articleList, mHelper0, multiStateView0 and ptrFrame0, wired in
     * initRecycleView.
     */
    private RecyclerView searchList;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private ImgTextView search;
    private SearchArticleAdapter searchArticleAdapter;


    /**
     * Height left for the popup below selectLayout.
     */
    private int getSLYcoordinate() {
        int[] ints1 = new int[2];
        selectLayout.getLocationOnScreen(ints1);
        // UnitTrans.getHeight minus the top y of selectLayout on screen minus
        // UnitTrans.dip2px2(this, 50). Example: if getHeight returns 1920, selectLayout's top is
        // at 300 and the conversion returns 150, the popup height is 1470.
        return UnitTrans.getHeight(this) - ints1[1] - UnitTrans.dip2px2(this, 50);
    }
}
