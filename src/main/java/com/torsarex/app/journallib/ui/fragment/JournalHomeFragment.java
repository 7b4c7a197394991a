/*
 * Shows one paged journal list in a RecyclerView, filtered by the arguments that newInstance
 * stores and paged by a PullRefreshAndLoadMoreHelper. initViewsAndEvents copies the arguments into
 * fields and then calls initRecycleView, which builds the adapter and helper and asks for page 1.
 * The helper's callback then loads later pages from one of two request endpoints, chosen by the
 * "isCollect" argument. Taps on list items post praise and favorite changes as EventDatas. The
 * EventBus subscriber methods below write those changes onto the item with the same id in the
 * adapter's list.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galtatec.common.help.MagazineHelp;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.JournalNewModel;
import com.torsarex.app.journallib.model.JournalYearModel;
import com.torsarex.app.journallib.ui.activity.DiscussListActivity;
import com.torsarex.app.journallib.ui.adapter.JournalHomeAdapter;
import com.torsarex.app.journallib.ui.widgets.PdfUtils;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;
import com.torsarex.app.pdflib.PdfLibManager;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:    期刊子Fragment
 * @fileName:       com.torsarex.app.journallib.ui.fragment.JournalHomeFragment.java
 * @packageName:    com.torsarex.app.journallib.ui.fragment
 */
public class JournalHomeFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Its value, the literal "ID", is what the 9003 event handler passes to AnalysisAgent.onShare.
     */
    public static String TITLEE_ID = "ID";

    /**
     * Argument key that getPageTitle reads; newInstance never stores it, so a caller must add it
     * to the arguments or the title is an empty string.
     */
    public static String TITLEE_MARK = "title_journal";

    /**
     * Key for an int argument that newInstance does not store; Bundle.getInt then yields 0. The
     * value is copied to adapter.typejournal, and a value of 4 turns off the load-more footer.
     */
    public static String TYPE = "journaltype";

    /**
     * This field and the four below are copied from the arguments in initViewsAndEvents; loadData
     * sends all five with every page request, and loadCollectData sends none of them.
     */
    private String order;

    private String bookId;

    private String author;

    private String columnType;

    private String subjectId;

    private IntentFilter collectFilter;

    /**
     * Given to mHelper so the helper can show the first-load and failure states.
     */
    private MultiStateView outsidemultiStateView;
    PullRefreshAndLoadMoreHelper mHelper;

    /**
     * Starts as the empty list the adapter is built with; each successful response then points
     * this field at that page's list, and adding it to the adapter's contents is left to mHelper.
     */
    private List<JournalNewModel.BookSubList> dataList;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private RecyclerView rlv_square_message;
    private JournalHomeAdapter adapter;

    /**
     * BaseFragment 创建Fragment
     *
     * @param order      排序
     * @param bookId     上级特刊（专栏）ID
     * @param author     上级作者 ID
     * @param columnType 栏目ID
     * @param subjectId  学科ID
     * @param canRefresh 是否允许下拉刷新
     * @param isCollect  是否加载收藏列表
     * @title: newInstance
     */
    public static JournalHomeFragment newInstance(String order, String bookId,
                                                  String author, String columnType, String subjectId, boolean canRefresh,boolean isCollect) {
        // The keys written here must match the ones read in initViewsAndEvents and
        // initRecycleView; canRefresh is stored under "flag".
        JournalHomeFragment fragment = new JournalHomeFragment();
        Bundle args = new Bundle();
        args.putString("order", order);
        args.putString("bookId", bookId);
        args.putString("author", author);
        args.putString("columnType", columnType);
        args.putString("subjectId", subjectId);
        args.putBoolean("flag", canRefresh);
        args.putBoolean("isCollect", isCollect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.journalnew_fragment;
    }

    public View getSlidableView() {
        return rlv_square_message;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initViewsAndEvents() {
        // Needs arguments set as newInstance sets them; getArguments() is dereferenced with no
        // null check.
        order = getArguments().getString("order");
        bookId = getArguments().getString("bookId");
        author = getArguments().getString("author");
        columnType = getArguments().getString("columnType");
        subjectId = getArguments().getString("subjectId");
        dataList = new ArrayList<>();
        this.rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        this.mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        // Must run after the three views are looked up, because the helper and adapter are built
        // with them.
        initRecycleView();
        collectFilter = new IntentFilter();
        // The filter is only built here and is not used anywhere in this class.
        collectFilter.addAction("wsqk_add_like");
    }

    private void initRecycleView() {
        adapter = new JournalHomeAdapter(getActivity(), dataList, true);
        adapter.typejournal = getArguments().getInt(TYPE);
        // The helper calls loadListData with the page it wants (1 on refresh) and
        // checkCanDoRefresh to decide whether a pull gesture may start a refresh.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_square_message,
                adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                // Collect mode and normal mode call different endpoints, and only the normal one
                // sends the filter fields.
                if(getArguments().getBoolean("isCollect")){
                    loadCollectData(page);
                }else{
                    loadData(page);
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns the canRefresh value from newInstance, stored under "flag".
                return getArguments().getBoolean("flag");
            }
        });

        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int position, String path, int module, boolean isDownPdf) {
                // The adapter passes a module code: 1 opens the article, 2 toggles praise, 3
                // toggles favorite and 4 opens the discussion list. Any other code does nothing.
                switch (module) {
                    case 1:
                        // 进入文章详情
                        MagazineHelp.startMagazineArticleDetailsActivity(getActivity(),  adapter.getList().get(position).getId());
                        break;
                    case 2:
                        // 点赞
                        if (GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan(
                                id, 6, adapter.getList().get(position).getIszan())) {
                            // The event holds the new absolute count, not a change. With iszan 0
                            // and zanNum 10 it carries 11, and with iszan 1 it carries 9. Code 4
                            // in onMessageEvent then flips iszan and stores this count.
                            // Integer.parseInt throws NumberFormatException on a non-numeric id.
                            EventDatas event = new EventDatas(4, Integer.parseInt(adapter.getList().get(position).getId()), adapter.getList().get(position).getIszan() == 0
                                    ? adapter.getList().get(position).getZanNum() + 1 : adapter.getList().get(position).getZanNum() - 1);
                            EventBus.getDefault().post(event);
                        }
                        break;
                    case 3:
                        // 收藏
                        if (GeneralSettingsUtils.getInstance(mContext).addOrDeleteFavorite(
                                id, 6, adapter.getList().get(position).getIsFavorite())) {
                            // Same scheme as praise, using code 5 and favoriteNum. For example,
                            // isFavorite 0 with favoriteNum 3 posts 4.
                            EventDatas event = new EventDatas(5, Integer.parseInt(adapter.getList().get(position).getId()), adapter.getList().get(position).getIsFavorite() == 0
                                    ? adapter.getList().get(position).getFavoriteNum() + 1 : adapter.getList().get(position).getFavoriteNum() - 1);
                            EventBus.getDefault().post(event);
                            // The text is chosen from isFavorite as read after the post.
                            mToast.showMessage(adapter.getList().get(position).getIsFavorite() == 0 ? "取消收藏成功" : "收藏成功", 1000);
                        }
                        break;
                    case 4:
                        // 显示讨论列表
                        Bundle discussBundle = new Bundle();
                        // DiscussListActivity gets the item id under the key "rsid".
                        discussBundle.putString("rsid", adapter.getList().get(position).getId());
                        DiscussListActivity.actionStart(mContext, discussBundle);
                        break;
                }
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        // Lists created with type 4 get no load-more footer, so only pull-to-refresh can bring in
        // data.
        if (getArguments().getInt(TYPE) != 4) {
            mHelper.addLoadMoreView();
        }
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        // Asks for the first page directly; later pages come through the helper's loadListData
        // callback.
        if (getArguments().getBoolean("isCollect")){
            loadCollectData(1);
        }else{
            loadData(1);
        }
    }

    /**
     * Looks up the stored file path and name for contentId. If either is empty, it shows a toast
     * and returns without opening the reader.
     */
    private void openPdf(final String contentId, final String collectStatus, final int praiseStatus, final String modeltostr) {
        String bookPath = DataSupportUtil.getInstance().getFilePath(contentId);
        String bookName = DataSupportUtil.getInstance().getFileName(contentId);
        Log.e("SearchActivity", "filePath:  " + bookPath + "   fileName:  " + bookName);
        if (TextUtils.isEmpty(bookPath) || TextUtils.isEmpty(bookName)){
            mToast.showMessage("发现数据问题，请稍后重试或联系管理员。",Toast.LENGTH_SHORT);
            return;
        }

        PdfUtils.actionStartRead(getActivity(), bookPath, bookName, contentId, collectStatus, praiseStatus, modeltostr);
    }

    /**
     * @description: 下载pdf文件并打开
     * @title: downFile
     */
    private void downFile(final JournalNewModel.BookSubList item, final String filePath,
                          final String id, final String contentId, final String collectStatus, final int praiseStatus, final String modeltostr) {
        File sdcardDir;
        mDialog.showLoadingDialog();
        System.out.println(Environment.getExternalStorageState() + "------mounted");
        // Anything other than MEDIA_MOUNTED, such as a read-only or removed card, ends the call
        // before a download is created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            sdcardDir = Environment.getExternalStorageDirectory();//获取跟目录
        } else {
            Toast.makeText(getActivity(), "SDCard不存在或者写保护", Toast.LENGTH_SHORT).show();
            mDialog.closeDialog();
            return;
        }
        FileDownloader.getImpl().create(filePath)
                .setPath(sdcardDir.getPath() + "/hygpdf/" + id + ".pdf", false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(android.R.attr.tag)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                        mDialog.closeDialog();
                        mToast.showMessage("下载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }


                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        mDialog.closeDialog();
                        // Uses the path and name the task actually saved to, so the reader opens
                        // the downloaded file.
                        PdfUtils.actionStartRead(getActivity(), task.getTargetFilePath(), task.getFilename(), contentId, collectStatus, praiseStatus, modeltostr);// 打开pdf
                    }
                }).start();
    }

    /**
     * Raises the item's view count on screen before the server call, for example from 12 to 13,
     * then reports the read with getAddReadAmount. A failure only shows the server message, and
     * the local count stays raised.
     */
    private void AddReadData(String id, final int position) {
        List<JournalNewModel.BookSubList> list;
        list = adapter.getList();
        list.get(position).setWatchNum(adapter.getList().get(position).getWatchNum() + 1);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        JournalRequestApi.getAddReadAmount(new BaseRequestApi.ResponseMoldel<JournalYearModel>() {
            @Override
            public void onSuccess(JournalYearModel model) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 200);
            }

            @Override
            public void onTokenFail() {
            }
        }, id);
    }

    /**
     * Asks for one page filtered by the five fields. On success, the page list and the total page
     * count go to mHelper, which uses them to decide whether more pages remain; a failure goes to
     * mHelper.loadingFail.
     */
    private void loadData(final int pager) {
        JournalRequestApi.getJournalRankListUrl(new BaseRequestApi.ResponseMoldel<JournalNewModel>() {
            @Override
            public void onSuccess(JournalNewModel model) {
                dataList = model.getBookSubList();
                mHelper.loadingSuccess(dataList, model.getPageCount());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        }, pager, order, bookId, author, columnType, subjectId);
    }


    /**
     * Loads one page of the collected list; the constant "2" is always sent as the last argument.
     */
    private void loadCollectData(final int pager) {
        JournalRequestApi.getJournalRankCollectListUrl(new BaseRequestApi.ResponseMoldel<JournalNewModel>() {
            @Override
            public void onSuccess(JournalNewModel model) {
                dataList = model.getBookSubList();
                mHelper.loadingSuccess(dataList, model.getPageCount());
                // Passes the response's amount to JournalCollectFragment on every successful page.
                JournalCollectFragment.changeWen(model.getAmount());
                // An empty page also resets the helper's views after loadingSuccess has been
                // called.
                if(dataList.size()==0){
                    mHelper.resetView();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        }, pager, "2");
    }



    /**
     * Returns the TITLEE_MARK argument, or an empty string when it is missing.
     */
    public CharSequence getPageTitle() {
        getArguments().getSerializable("hot_tab_model");
        String tagName = getArguments().getString(TITLEE_MARK);
        return tagName == null ? "" : tagName;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Finds the first item whose parsed id equals the event id, applies the change for the event
     * code, hands the same list back to the adapter and returns. Any later items with that id are
     * left unchanged. Codes that no case handles still reach setList.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventDatas messageEvent) {
        if (adapter.getList() != null) {
            List<JournalNewModel.BookSubList> datas = adapter.getList();
            for (JournalNewModel.BookSubList bookSubList : datas) {
                if (Integer.parseInt(bookSubList.getId()) == messageEvent.getId()) {
                    switch (messageEvent.getEventCode()) {
                        // Codes 4 and 5 come from this fragment's own clicks: each flips the flag
                        // and stores the absolute count carried by the event.
                        case 4:
                            if (bookSubList.getIszan() == 0) {
                                bookSubList.setIszan(1);
                            } else {
                                bookSubList.setIszan(0);
                            }
                            bookSubList.setZanNum(messageEvent.getNum());
                            break;

                        case 5:
                            if (bookSubList.getIsFavorite() == 0) {
                                bookSubList.setIsFavorite(1);
                            } else {
                                bookSubList.setIsFavorite(0);
                            }
                            bookSubList.setFavoriteNum(messageEvent.getNum());
                            break;

                        // Codes 10017 and 10016 set or clear the favorite flag and move the count
                        // by one, so 5 becomes 6 or 4. For PDF items they also write "1" or "0"
                        // into PdfLibManager.collectStatus.
                        case 10017:
                            bookSubList.setIsFavorite(1);
                            bookSubList.setFavoriteNum(bookSubList.getFavoriteNum() + 1);
                            if (bookSubList.getShowType().equals("PDF")) {
                                PdfLibManager.collectStatus = "1";
                            }
                            break;
                        case 10016:
                            bookSubList.setIsFavorite(0);
                            bookSubList.setFavoriteNum(bookSubList.getFavoriteNum() - 1);
                            // In collect mode, items whose favorite flag is now 0 are removed from
                            // the adapter. If the list becomes empty, mHelper restarts loading
                            // from page 1.
                            if(getArguments().getBoolean("isCollect")){
                                List<JournalNewModel.BookSubList> bookSubLists = adapter.getList();
                                for (int i = 0; i < bookSubLists.size(); i++) {
                                    if (bookSubLists.get(i).getIsFavorite() == 0) {
                                        adapter.dataSetChangeItemRemoved(i);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                if(adapter.getList().size() == 0){
                                    mHelper.loadingStart(1);
                                }
                            }
                            if (bookSubList.getShowType().equals("PDF")) {
                                PdfLibManager.collectStatus = "0";
                            }
                            break;

                        // Codes 10015 and 10014 do the same for praise, changing zanNum by one
                        // and, for PDF items, PdfLibManager.praiseStatus.
                        case 10015:
                            bookSubList.setIszan(1);
                            bookSubList.setZanNum(bookSubList.getZanNum() + 1);
                            if (bookSubList.getShowType().equals("PDF")) {
                                PdfLibManager.praiseStatus = "1";
                            }
                            break;
                        case 10014:
                            bookSubList.setIszan(0);
                            bookSubList.setZanNum(bookSubList.getZanNum() - 1);
                            if (bookSubList.getShowType().equals("PDF")) {
                                PdfLibManager.praiseStatus = "0";
                            }
                            break;

                        // Code 1 replaces the view count with the number carried by the event,
                        // while code 10010 adds one share to the current count.
                        case 1:
                            bookSubList.setWatchNum(messageEvent.getNum());
                            break;
                        case 10010:

                            bookSubList.setShareNum(bookSubList.getShareNum() + 1);
                            break;
                    }
                    adapter.setList(datas);
                    return;
                }
            }
        }
    }


    /**
     * Only code 9003 is handled: it logs, then reports a share to AnalysisAgent with "6",
     * TITLEE_ID's value and "6".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 9003) {
            Log.e("TAG", "9003");
            AnalysisAgent.onShare("6", JournalHomeFragment.TITLEE_ID, "6");
        }
    }
    /**
     * Asks for each permission in per separately, and the callback runs once per permission. When
     * a permission is granted, only type 3 acts: it opens WordFileDisplayActivity with title and
     * url. When a permission is denied and the system will no longer show a rationale, a dialog
     * chosen by permissionsType is shown; a denial that still allows a rationale does nothing.
     */
    public void testRequestEach(final int permissionsType, final String title,
                                final String url, String... per) {
        new RxPermissions(this)
                .requestEach(per)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            switch (permissionsType) {
                                case 1:
                                case 2:
                                    break;
                                case 3:
                                    WordFileDisplayActivity.actionStart(getActivity(), title, url);
                                default:
                                    break;
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            PermissionsCommonUtils.showNormalDialog(getActivity(), permissionsType);
                        }
                    }
                });
    }
}
