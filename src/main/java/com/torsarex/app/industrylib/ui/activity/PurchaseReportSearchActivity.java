/*
 * Search screen for paid reports within one curated selection. Before a search it shows labels for
 * search history and hot words; after a query it shows a paged, pull-to-refresh result list.
 * initViewsAndEvents wires the paging helper to loadData and fetches both label lists. Label taps
 * and the search button set the shared keyword field and call mHelper.loadingStart(1). A
 * successful search hides the label header, and emptying the text box shows it again and refetches
 * both lists. onMessageEvent copies favorite and like changes made elsewhere onto the matching
 * result row and onto PdfLibManager's static status fields.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.IndustryEventDatas;
import com.torsarex.app.industrylib.model.HosDataModel;
import com.torsarex.app.industrylib.model.PayedReportListModel;
import com.torsarex.app.industrylib.ui.adapter.ReportSearchAdapter;
import com.torsarex.app.pdflib.PdfLibManager;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IndustryLib/PurchaseReportSearchActivity")
public class PurchaseReportSearchActivity extends BaseActivity {

    private RecyclerView rlv_square_message;
    private ReportSearchAdapter adapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private String choicenessId;
    private EditText quary;
    private TextView search_ok_tv;
    private ImageView search_delete;
    private LinearLayout ll_layout_header;
    /**
     * Query sent with every page request; it stays "" until a label or the search button sets it,
     * and the clear button resets it.
     */
    private String keyword = "";
    private boolean isloadeddetail = false;
    private TextView tv_lab;
    private RelativeLayout tv_hos;
    private LabelView tv_historical;
    private ImageView clean_quaretext_iv;
    private LabelView tv_hotwords;
    /**
     * Static copy of the total result count from the latest successful search, as a string; it is
     * "0" until then.
     */
    public static String num = "0";

    /**
     * ARouter receives the bundle holding choicenessId directly, so choicenessId arrives as a
     * direct key of the extras that getBundleExtras reads.
     */
    public static void actionStart(Context context, String choicenessId) {
        Bundle bundle = new Bundle();
        bundle.putString("choicenessId", choicenessId);
        Bundle bundleWrapper = new Bundle();
        bundleWrapper.putBundle("bundle", bundle);
        ARouter.getInstance()
                .build("/IndustryLib/PurchaseReportSearchActivity")
                .with(bundle)
                .navigation();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects non-null extras, since getString is called on them directly.
        choicenessId = extras.getString("choicenessId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_purchase_report_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        mTitleBarView.setBackgroundResource(R.color.while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message = $(R.id.rlv_square_message);
        outsidemultiStateView = $(R.id.multiStateView);
        search_ok_tv = $(R.id.search_ok_tv);
        ll_layout_header = $(R.id.ll_layout_header);
        quary = $(R.id.quary);

        tv_lab = (TextView) $(R.id.tv_lab);
        tv_hos = (RelativeLayout) $(R.id.tv_hos);
        mPtrFrame = $(R.id.ptrFrame);
        tv_historical = $(R.id.lab_historical);
        tv_hotwords = $(R.id.lab_hotwords);
        clean_quaretext_iv = $(R.id.clean_quaretext_iv);
        search_delete = $(R.id.search_delete);
        // loadData later reassigns dataList to each page's list. Pages reach the list through
        // mHelper.loadingSuccess, not through the list object passed here.
        adapter = new ReportSearchAdapter(mContext, dataList);

        // The helper calls loadListData with the page index for refresh, load-more and
        // loadingStart. checkCanDoRefresh always returns true, so pulling to refresh is always
        // allowed.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int pagerIndex) {
                loadData(pagerIndex);
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        // The outer MultiStateView shows the first-load and failure states for the result list.
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local history is cleared before the server replies. The success callback
                // then puts the empty list on the history labels, and on failure the labels keep
                // their old entries.
                hosdataList.clear();
                deletedUserSearchRecord();
                inPutMessage(PurchaseReportSearchActivity.this);
            }
        });
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text box fires afterTextChanged with "", which shows the header
                // again and reloads both label lists.
                keyword = "";
                quary.setText(keyword);
                inPutMessage(PurchaseReportSearchActivity.this);
            }
        });
        loadRenmen();
        loadHos();
        tv_historical.setOnTableClickListener(new LabelView.OnTableClickListener() {
                      @Override
                      public void onTableClick(String s1) {
                          // The trimmed label becomes the query and the search restarts at page 1.
                          // The setText call also reaches the TextWatcher, but only empty text
                          // reloads the header.
                          keyword = s1.trim();
                          quary.setText(keyword);
                          mHelper.loadingStart(1);
                          inPutMessage(PurchaseReportSearchActivity.this);
                      }
                  }
        );
        tv_hotwords.setOnTableClickListener(new LabelView.OnTableClickListener() {
                                                @Override
                                                public void onTableClick(String s1) {
                                                    keyword = s1.trim();
                                                    quary.setText(keyword);
                                                    mHelper.loadingStart(1);
                                                    inPutMessage(PurchaseReportSearchActivity.this);
                                                }
                                            }
        );

        search_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input still searches, with keyword "".
                keyword = quary.getText().toString().trim();
                mHelper.loadingStart(1);
                inPutMessage(PurchaseReportSearchActivity.this);
            }
        });

        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("TAG", "=====================s1:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("TAG", "=====================s2:" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TAG", "=====================s3:" + s.toString());
                // Only an empty box brings back the header, so partial edits leave the result list
                // in place.
                if (s.toString().equals("")){
                    ll_layout_header.setVisibility(View.VISIBLE);
                    loadHos();
                    loadRenmen();
                }
            }
        });
    }

    private List<PayedReportListModel.ReportListBean> dataList = new ArrayList<>();

    /**
     * The page index is sent as a string, for example 2 becomes "2", with "" as the second
     * argument. On success the header is hidden, the total is stored in num, and the page plus the
     * page count go to the helper. onTokenFail is empty, so the helper is not told the request
     * ended.
     */
    private void loadData(final int pagerIndex) {
        IndustryRequestApi.getPayedReportList(pagerIndex + "", "", keyword, choicenessId, new BaseRequestApi.ResponseMoldel<PayedReportListModel>() {
            @Override
            public void onFailure(int code, String localizedMessage) {
                mHelper.loadingFail(localizedMessage);
            }

            @Override
            public void onSuccess(PayedReportListModel model) {
                ll_layout_header.setVisibility(View.GONE);
                num = model.getAmount() + "";
                dataList = model.getReportList();
                mHelper.loadingSuccess(dataList, model.getPageCount());
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    private ArrayList<String> labLists = new ArrayList();

    /**
     * Fetches hot words with type "22". An empty list hides only the tv_lab view; otherwise the
     * names are copied into labLists, which replaces the hot-word labels.
     */
    private void loadRenmen() {
        IndustryRequestApi.getRenMenUrl(new BaseRequestApi.ResponseMoldel<HosDataModel>() {
            @Override
            public void onFailure(int code, String localizedMessage) {
            }

            @Override
            public void onSuccess(HosDataModel model) {
                if (model.getLabellist().size() == 0) {
                    tv_lab.setVisibility(View.GONE);
                } else {
                    tv_lab.setVisibility(View.VISIBLE);
                    labLists.clear();
                    for (int i = 0; i < model.getLabellist().size(); i++) {
                        labLists.add(model.getLabellist().get(i).getName());
                    }
                    tv_hotwords.setChildViews(labLists);
                }
            }

            @Override
            public void onTokenFail() {
            }
        }, "22");
    }

    /**
     * Asks the server to delete this user's search history, with type "22", and on success shows
     * hosdataList, which the delete button has already emptied.
     */
    private void deletedUserSearchRecord() {
        IndustryRequestApi.deletedUserSearchRecord(new BaseRequestApi.ResponseMoldel<HosDataModel>() {
            @Override
            public void onFailure(int code, String localizedMessage) {
            }

            @Override
            public void onSuccess(HosDataModel model) {
                tv_historical.setChildViews(hosdataList);
            }

            @Override
            public void onTokenFail() {
            }
        }, "22");
    }

    private ArrayList<String> hosdataList = new ArrayList<>();

    /**
     * Fetches search history with type "22". An empty list hides the tv_hos container; otherwise
     * hosdataList is rebuilt from the names and shown on the history labels.
     */
    private void loadHos() {
        IndustryRequestApi.getSearchHosUrl(new BaseRequestApi.ResponseMoldel<HosDataModel>() {
            @Override
            public void onFailure(int code, String localizedMessage) {

            }

            @Override
            public void onSuccess(HosDataModel model) {
                if (model.getSearchList().size() == 0) {
                    tv_hos.setVisibility(View.GONE);
                } else {
                    tv_hos.setVisibility(View.VISIBLE);
                    hosdataList.clear();
                    for (int i = 0; i < model.getSearchList().size(); i++) {
                        hosdataList.add(model.getSearchList().get(i).getName());
                    }
                    tv_historical.setChildViews(hosdataList);

                }
            }

            @Override
            public void onTokenFail() {
            }
        }, "22");
    }

    /**
     * Hides the keyboard only when isSoftShowing reports it open. getCurrentFocus() must be
     * non-null at that point, since its window token is read directly.
     */
    public void inPutMessage(Activity context) {

        if (isSoftShowing(context)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 该方法一但监听到事件发送 就会立刻执行 这就是订阅者模式
     *
     * @param eventDatas
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(IndustryEventDatas eventDatas) {
        // Looks for the first row whose id equals the event id. 10016 and 10017 set favorite to 0
        // and 1, and 10015 and 10014 set like to 1 and 0, each mirrored into PdfLibManager. Any
        // other code changes no field but still passes the list back to the adapter. The loop
        // stops at the first match.
        if (adapter.getList() != null) {
            List<PayedReportListModel.ReportListBean> list = adapter.getList();
            for (PayedReportListModel.ReportListBean bean : list) {
                if (bean.getId() == eventDatas.getId()) {
                    switch (eventDatas.getEventCode()) {
                        case 10016:
                            bean.setIsFavorite(0);
                            PdfLibManager.collectStatus = "0";
                            break;
                        case 10017:
                            bean.setIsFavorite(1);
                            PdfLibManager.collectStatus = "1";
                            break;
                        case 10015:
                            bean.setIsDianzan(1);
                            PdfLibManager.praiseStatus = "1";

                            break;
                        case 10014:
                            bean.setIsDianzan(0);
                            PdfLibManager.praiseStatus = "0";
                            break;
                    }
                    adapter.setList(list);
                    return;
                }
            }
        }
    }

    /**
     * Treats any gap between the decor view height and the bottom of the visible frame as an open
     * keyboard; for example, a height of 1920 and a bottom of 1200 leave 720, which gives true.
     */
    public static boolean isSoftShowing(Activity context) {
        //获取当前屏幕内容的高度
        int screenHeight = context.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom != 0;
    }


}
