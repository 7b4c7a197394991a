/*
 * Shows a paged grid of journal issues filtered by a year and a qi value, which are picked from
 * two lists in a drop-down PopupWindow. Each issue page is requested through JournalRequestApi and
 * fed to PullRefreshAndLoadMoreHelper, and every received issue is upserted into the LitePal
 * database; if a request fails and no local page has been shown yet, the first PAGE_SIZE_INT
 * stored issues are shown instead. The download button fetches the issue's article list, saves it,
 * and starts DownloadService once per article. Download broadcasts are processed one at a time on
 * a single-thread executor, which either updates article rows or posts progress to a main-thread
 * Handler that refreshes the grid adapter. initViewsAndEvents registers the receiver and onDestroy
 * unregisters it and shuts the executor down, so the two must stay paired.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.JournalPreferences;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.model.ListArticleModel;
import com.torsarex.app.journallib.model.ListMagazineModel;
import com.torsarex.app.journallib.model.ListQiModel;
import com.torsarex.app.journallib.model.ListYearModel;
import com.torsarex.app.journallib.model.MagazineModel;
import com.torsarex.app.journallib.ui.activity.MagazineActivity;
import com.torsarex.app.journallib.ui.adapter.MagazineGridAdapter;
import com.torsarex.app.journallib.ui.adapter.TimeAdapter;
import com.torsarex.app.journallib.ui.service.DownloadService;
import com.torsarex.app.journallib.ui.service.utils.EnoughSizeUtils;
import com.torsarex.app.journallib.ui.widgets.ImgTextView;
import com.torsarex.app.journallib.ui.widgets.NoAlphaItemAnimator;
import com.torsarex.app.journallib.ui.widgets.UnitTrans;
import com.torsarex.app.journallib.utils.NetWorkUtil;
import com.torsarex.app.journallib.utils.ServiceStatusUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class JournalFragment extends BaseLazyFragment {

  private final static String TAG = JournalFragment.class.getSimpleName();

  // 关闭侧滑
  private static final int DRAWER_CLOSED = 0;

  // 显示年
  private static final int YEAR_DRAWER_OPENED = 1;

  // 显示月
  private static final int MONTH_DRAWER_OPENED = 2;

  /**
   * 请求期刊每页的个数
   */
  private static final String PAGE_SIZE = "";

  /**
   * 刷新进度的消息
   */
  private static final int REFRESH = 199;

  /**
   * 期刊每页展示的个数
   */
  private static final int PAGE_SIZE_INT = 6;

  /**
   * 页面状态管理
   */
  private MultiStateView multiStateView;

  /**
   * 年份、月份列表
   */
  private ListView listYears, listMonth;

  /**
   * 抽屉状态
   */
  private int drawerState = DRAWER_CLOSED;

  /**
   * 时间选择Btn
   */
  private ImgTextView years, month;

  /**
   * 期刊列表的视图
   */
  private RecyclerView gridView;

  /**
   * 加载状态辅助类
   */
  private PullRefreshAndLoadMoreHelper mHelper;

  /**
   * 期刊适配器
   */
  MagazineGridAdapter adapter;

  /**
   * 头部时间选择的适配器
   */
  TimeAdapter yearAdapter;
  TimeAdapter monthAdapter;

  /**
   * 期刊数据
   */
  List<String> yearModels = new ArrayList<>();
  List<String> monthModels = new ArrayList<>();
  List<MagazineModel> magazineModels = new ArrayList<>();
  /**
   * Last issue list shown: the latest server page or, after a failed request, the rows read from
   * the database; the drawer methods and onDismiss hand it back to mHelper with page count 1 to
   * rebind the grid when the dimming flag changes.
   */
  List<MagazineModel> temp = new ArrayList<MagazineModel>();

  /**
   * 按钮下载点击位置
   */
  private int choosePos;
  /**
   * True once the database fallback has been shown; while true, loadListData skips load-more
   * requests, and only a page-1 request or a successful response clears it.
   */
  private boolean hasLoadLocalMagazine = false;
  /**
   * Page number of the last helper-driven request, reused when error code 1301 is reported as a
   * successful empty page.
   */
  private int currpage = 1;

  /**
   * IntentFilter是广播过滤器，表示只响应指定的intent
   */
  IntentFilter filter;

  /**
   * 是否注册了广播
   */
  boolean isRegist = false;

  /**
   * 控制PopupWindow只实例化一次
   */
  private boolean isPopWindowInitialed = false;

  /**
   * 搜索按钮
   */
  private ImgTextView search;

  /**
   * 期刊列表页面Content，alphaView
   */
  private FrameLayout contentView;
  private View alphaView;
  private RelativeLayout timeLayout;

  /**
   * 下拉刷新的view
   */
  private PtrClassicFrameLayout ptrFrame;

  /**
   * 展示时间列表根布局
   */
  private PopupWindow mDrawerLayout;
  private View popupWindowView;

  /**
   * 创建JournalFragment方法，对外公布的入口
   *
   * @return JournalFragment
   */
  public static JournalFragment newInstance() {
    return new JournalFragment();
  }

  /**
   * @return 布局id
   */
  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_journal;
  }

  /**
   * 初始化控件和事件
   */
  @Override
  protected void initViewsAndEvents() {
    search = $(R.id.search, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        JournalLibManager.getLibListener().jumpSearch(getContext(), "", "");
      }
    });
    years = $(R.id.years, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The popup is built on the first click rather than in initViewsAndEvents, because its
        // height comes from timeLayout's position on screen, which is only known once the layout
        // has been placed.
        if (!isPopWindowInitialed) {
          // 计算PopupWindow的高度
          int slou = getSLYcoordinate();
          initPopupWindow(slou);
          isPopWindowInitialed = true;
        }

        // Year button: closed opens the year list, an open year list closes, and an open month
        // list switches to the year list while the popup stays shown.
        switch (drawerState) {
          case DRAWER_CLOSED:
            openYearDrawer();
            break;
          case YEAR_DRAWER_OPENED:
            closeYearDrawer();
            break;
          case MONTH_DRAWER_OPENED:
            switchToYearDrawer();
            break;
        }
      }
    });
    month = $(R.id.month, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isPopWindowInitialed) {
          // 计算PopupWindow的高度
          int slou = getSLYcoordinate();
          initPopupWindow(slou);
          isPopWindowInitialed = true;
        }

        // Month button mirrors the year button: closed opens the month list, an open year list
        // switches to months, and an open month list closes.
        switch (drawerState) {
          case DRAWER_CLOSED:
            openMonthDrawer();
            break;
          case YEAR_DRAWER_OPENED:
            switchToMonthDrawer();
            break;
          case MONTH_DRAWER_OPENED:
            closeMonthDrawer();
            break;
        }
      }
    });

    contentView = $(R.id.content);
    alphaView = $(R.id.alpha_view);
    timeLayout = $(R.id.time_layout);

    // 初始化PopupWindow布局
    initPopupWindowView();

    multiStateView = $(R.id.multi_state_view);
    ptrFrame = $(R.id.ptr_frame);
    gridView = $(R.id.grid_view);
    gridView.setItemAnimator(new NoAlphaItemAnimator());
    initRecycleView();

    filter = new IntentFilter();
    filter.addAction("journal_fragment");
    filter.addAction("ACTION_FINISH_WITHOUT_OPEN");
    filter.addAction("ACTION_FINISH");
    filter.addAction("ACTION_QUEUE_DOWNLOAD");
    // Registered as not exported, so only broadcasts sent from inside this app reach the receiver;
    // isRegist lets onDestroy unregister it exactly once.
    getActivity().registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    isRegist = true;
  }

  /**
   * Inflated once, before any data arrives; both adapters hold the yearModels and monthModels
   * lists themselves, so the loaders only need to fill those lists and call notifyDataSetChanged.
   */
  private void initPopupWindowView() {
    popupWindowView = LayoutInflater.from(getActivity())
        .inflate(R.layout.popup_list, null);
    listYears = $(popupWindowView, R.id.list_years);
    listMonth = $(popupWindowView, R.id.list_month);

    yearAdapter = new TimeAdapter(yearModels, getActivity());
    monthAdapter = new TimeAdapter(monthModels, getActivity());
    listYears.setAdapter(yearAdapter);
    listMonth.setAdapter(monthAdapter);
    listYears.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    listMonth.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    listYears.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        // Picking the "all" entry shows the journal_years placeholder on the button, and getText
        // maps that placeholder back to an empty string, so the request below sends an empty year.
        String time = (String) yearAdapter.getItem(position);
        if (TextUtils.equals(time, getString(R.string.all))) {
          time = getResources().getString(R.string.journal_years);
        }

        years.setText(time);
        closeYearDrawer();
        // Any new selection restarts from page 1 with isReGet true, so the helper is reset before
        // the new first page is shown.
        loadMagazine(true, false, false, null, null, getText(years),
            getText(month), PAGE_SIZE, String.valueOf(1));
      }
    });
    listMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        String time = (String) monthAdapter.getItem(position);
        if (TextUtils.equals(time, getString(R.string.all))) {
          time = getResources().getString(R.string.journal_month);
        }

        month.setText(time);
        closeMonthDrawer();
        loadMagazine(true, false, false, null, null, getText(years),
            getText(month), PAGE_SIZE, String.valueOf(1));
      }
    });
  }

  /**
   * 初始化PopupWindow
   */
  private void initPopupWindow(int height) {
    // The window spans the full screen width and the height from getSLYcoordinate, so it covers
    // the grid below the time bar.
    mDrawerLayout = new PopupWindow(popupWindowView,
        UnitTrans.getWidth(getActivity()), height);
    mDrawerLayout.setBackgroundDrawable(
        new PaintDrawable(getResources().getColor(R.color.alpha)));
    mDrawerLayout.setAnimationStyle(R.style.popwin_anim_style);
    mDrawerLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Runs for every dismissal, including one the window does on its own, so it removes the
        // dimming and routes through the matching close method to reset the button look and
        // drawerState.
        alphaView.setVisibility(View.GONE);
        adapter.setAplha(false);
        mHelper.loadingSuccess(temp, 1);
        switch (drawerState) {
          case YEAR_DRAWER_OPENED:
            closeYearDrawer();
            break;
          case MONTH_DRAWER_OPENED:
            closeMonthDrawer();
            break;
        }
      }
    });
    // A focusable PopupWindow takes input focus and can be dismissed by touching outside it, which
    // then reaches onDismiss above.
    mDrawerLayout.setFocusable(true);
    mDrawerLayout.setBackgroundDrawable(
        new PaintDrawable(getResources().getColor(R.color.global_while_color)));
  }

  /**
   * 初始化期刊的列表控件
   */
  private void initRecycleView() {
    adapter = new MagazineGridAdapter(getActivity(), gridView, 3);
    adapter.setList(magazineModels);
    adapter.setMagazineGridAdapterListener(
        new MagazineGridAdapter.MagazineGridAdapterListener() {
          @Override
          public void onDownloadButtonClick(int position) {
            choosePos = position;
            // The grid position indexes the adapter's current list, so nian and qi come from the
            // item actually shown at that position.
            final String nian = ((MagazineModel) adapter.getList().get(position)).getNian();
            final String qi = ((MagazineModel) adapter.getList().get(position)).getQi();
            // Title of the confirm dialog, for example year text, then the year string, then the
            // qi text, then the qi string.
            final String questionCode = nian + getString(R.string.year) + qi
                + getString(R.string.qi);

            // The download is offered only if the free space check passes for 1024 * 1024 * 100 =
            // 104,857,600 bytes and a network type is reported; an empty network type shows the
            // no-network dialog instead.
            String netType = NetWorkUtil.getNetworkType(getActivity());
            // 判断是否有足够空间100M
            if (EnoughSizeUtils.isEnoughForDownload(1024 * 1024 * 100)) {
              // 有网络时确认是否下载
              if (!TextUtils.isEmpty(netType)) {
                mDialog.showConfirmDialog(questionCode,
                    "检查到当前网络类型为：" + netType + ",是否下载?", new Runnable() {
                      @Override
                      public void run() {
                        execDownload(nian, qi);
                      }
                    });
              } else {
                // 无网络
                mDialog.showMsgDialog("提示", "当前无网络连接，请检查您的网络设置");
              }
            } else {
              // 剩余空间不足
              mToast.showMessage("存储卡空间不足,不能执行下载！", 0);
            }
          }

          @Override
          public void onItemClick(int position) {
            Bundle bundle = new Bundle();
            // Opens MagazineActivity for the tapped issue, identified by nian and qi only.
            MagazineModel model = (MagazineModel) adapter.getList().get(position);
            bundle.putString("nian", model.getNian());
            bundle.putString("qi", model.getQi());
            MagazineActivity.actionStart(getActivity(), bundle);
          }
        });
    gridView.setAdapter(adapter);
    // The helper calls loadListData for both pull-to-refresh (page 1) and load-more (page 2 and
    // up).
    mHelper = new PullRefreshAndLoadMoreHelper(mContext, gridView, adapter,
        new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
          @Override
          public void loadListData(int page) {
            // A refresh always clears the fallback flag, so the server is asked again even after
            // the local list was shown.
            if (page == 1) {
              hasLoadLocalMagazine = false;
            }
            // While the database fallback is shown, load-more pages are not requested, since the
            // local list is not paged.
            if (!hasLoadLocalMagazine) {
              currpage = page;
              loadMagazine(false, false, false, null, null, getText(years),
                  getText(month), PAGE_SIZE, String.valueOf(page));
            }
          }

          /**
           * @return 是否能下拉刷新
           */
          @Override
          public boolean checkCanDoRefresh() {
            // Pull-to-refresh is allowed at any scroll position.
            return true;
          }
        });
    mHelper.addPullToRefrensh(ptrFrame);
    mHelper.addLoadMoreView();
    mHelper.setFirstLoadingAndFailViewDefault(multiStateView);

    mHelper.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  /**
   * 执行下载
   */
  private void execDownload(final String nian, final String qi) {
    // Fetches the article list of one issue, identified by nian and qi, then saves it and queues
    // each article for download.
    JournalRequestApi.getBookSubFromToSearch(null, null, nian, qi,
        String.valueOf(Integer.MAX_VALUE), null, null,
        new BaseRequestApi.ResponseMoldel<ListArticleModel>() {
          @Override
          public void onFailure(int errorCode, String errorInfo) {
            mToast.showMessage("获取期刊文章信息失败，执行下载失败!", 0);
          }

          @Override
          public void onTokenFail() {
            mToast.showMessage("获取期刊文章信息失败，执行下载失败!", 0);
          }

          @Override
          public void onSuccess(ListArticleModel data) {
            final List<ArticleModel> list;

            list = (List) data.getBookSublist();

            // Articles are saved before the running-service check, so they are stored even when
            // this download is refused.
            insertArticleData(list);
            if (ServiceStatusUtil.getInstance().isServiceRunning(getActivity(),
                "com.torsarex.app.journallib.ui.service.DownloadService")) {
              mToast.showMessage("检查到有其他期刊杂志正在下载，请稍后重试！", 0);
              return;
            }
            // The service start calls run on a separate thread, one startService per article, each
            // with ACTION_START_WITHOUT_OPEN as its action.
            new Thread(new Runnable() {

              @Override
              public void run() {
                for (ArticleModel fileInfo : list) {
                  doDownload(fileInfo, "ACTION_START_WITHOUT_OPEN");
                }
              }

            }).start();
          }
        });
  }

  /**
   * 插入杂志文章数据， 初始插入数据
   *
   * @param list 数据
   */
  private void insertArticleData(List<ArticleModel> list) {
    // Saves only articles with no row matching nian, qi and rsid; two list entries with the same
    // three values save only the first, since the second then counts 1.
    for (ArticleModel d : list) {
      if (DataSupport
          .where("nian = ? and qi = ? and rsid = ? ", d.getNian(), d.getQi(),
              String.valueOf(d.getRsid()))
          .count(ArticleModel.class) == 0) {

        d.save();

      }
    }
  }

  /**
   * 删除该期已有的文章数据后重新插入
   *
   * @param list 数据
   * @param nian 年
   * @param qi 期
   */
  private void insertArticleData(List<ArticleModel> list, String nian,
      String qi) {
    // Clears every stored article of this issue first, so rows the server no longer returns are
    // dropped; the count check below then only removes duplicates within the list itself.
    DataSupport.deleteAll(ArticleModel.class, "nian = ? and qi = ? ", nian, qi);
    for (ArticleModel d : list) {
      if (DataSupport
          .where("nian = ? and qi = ? and rsid = ? ", d.getNian(), d.getQi(),
              String.valueOf(d.getRsid()))
          .count(ArticleModel.class) == 0) {

        d.save();

      }
    }
  }

  /**
   * One worker thread, so broadcasts are handled in arrival order and their database updates never
   * run in parallel.
   */
  private final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor();

  /**
   * 接收下载相关的广播，按到达的顺序交给ReceiveThread处理
   */
  private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // onReceive runs on the main thread, so database work is handed to the executor instead of
      // being done here.
      receiveExecutor.execute(new ReceiveThread(intent));
    }
  };

  private void doDownload(ArticleModel fileInfo, String action) {
    // The article is sent both as a one-element JSON array, serialized with the
    // ArrayList<ArticleModel> type token, and as the object itself in the fileInfo extra.
    Type type = new TypeToken<ArrayList<ArticleModel>>() {
    }.getType();
    List<ArticleModel> dd = new ArrayList<>();
    dd.add(fileInfo);
    Gson json = new Gson();
    String jsonStr = json.toJson(dd, type);

    // 启动Service
    Intent sIntent = new Intent(getActivity(), DownloadService.class);
    // 设置传过去的action，及数据
    sIntent.setAction(action);
    // The same action string is set as the Intent action and as the control_type extra.
    sIntent.putExtra("list", jsonStr);
    sIntent.putExtra("action", "search_activity");
    sIntent.putExtra("control_type", action);
    sIntent.putExtra("fileInfo", fileInfo);
    getActivity().startService(sIntent);

  }

  /**
   * Used only as a Runnable by receiveExecutor, so run executes on the executor's worker and no
   * separate thread is started.
   */
  class ReceiveThread extends Thread {

    Intent intent;

    public ReceiveThread(Intent intent) {
      this.intent = intent;
    }

    @Override
    public void run() {
      // Thread.run with no target Runnable does nothing, so this call has no effect.
      super.run();
      // A message is obtained for every broadcast, but it is sent only for the finish actions; the
      // journal_fragment action matches neither branch and is ignored.
      Message msg = UiHandler.obtainMessage();
      if ("ACTION_FINISH".equals(intent.getAction())
          || "ACTION_FINISH_WITHOUT_OPEN".equals(intent.getAction())) {
        ArticleModel fileInfo = (ArticleModel) intent
            .getSerializableExtra("fileInfo");
        String qi = fileInfo.getQi();
        String nian = fileInfo.getNian();
        // 199 equals REFRESH, which handleMessage checks, so the two values must stay the same.
        msg.what = 199;
        msg.obj = nian;
        // qi must be a decimal integer or parseInt throws on the worker; qi "03" becomes arg1 3,
        // which the handler turns back into "3".
        msg.arg1 = Integer.parseInt(qi);
        msg.arg2 = 50;
        UiHandler.sendMessage(msg);
      } else if ("ACTION_QUEUE_DOWNLOAD"
          .equals(intent.getAction())) {
        // Marks every article row whose rsid equals the id extra as waiting, with its percent
        // reset to 0.
        String articleId = intent.getStringExtra("id");
        ContentValues values = new ContentValues();
        values.put("percent", 0);
        values.put("downloadStatus", 5);// 修改数据库状态，设置成等待中
        DataSupport.updateAll(ArticleModel.class, values, "rsid = ?",
            articleId);
      }
    }
  }

  /**
   * 接收ReceiveThread发来的Message
   */
  @SuppressLint ("HandlerLeak")
  private Handler UiHandler = new Handler() {
    // Created with the fragment and bound to that thread's Looper, so handleMessage runs there and
    // may touch the adapter.
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Passes nian, qi and arg2 to adapter.updateProgress so the matching issue cell is redrawn.
      if (msg.what == REFRESH) {
        // 刷新杂志列表信息
        adapter.updateProgress((String) msg.obj,
            String.valueOf(msg.arg1), 1,
            msg.arg2
        );
      }
    }
  };

  /**
   * 解除广播监听
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guarded by isRegist so the receiver is unregistered only if registration happened and only
    // once.
    if (isRegist) {
      getActivity().unregisterReceiver(downloadReceiver);
      isRegist = false;
    }
    // shutdown accepts no new tasks but lets already queued broadcasts finish.
    receiveExecutor.shutdown();
  }


  /**
   * 获取标题栏的选择文本
   *
   * @param chooseText 传入选择的布局
   *
   * @return 选择的时间
   */
  private String getText(ImgTextView chooseText) {
    // Maps the placeholder labels (journal_years, journal_month, all) to an empty string, so an
    // unchosen filter is sent as empty and a chosen value is sent as shown.
    String time = chooseText.getText();
    if (TextUtils.equals(time,
        getString(com.torsarex.app.journallib.R.string.journal_years))) {
      return "";
    } else if (TextUtils.equals(time, getString(
        com.torsarex.app.journallib.R.string.journal_month))) {
      return "";
    } else if (TextUtils.equals(time,
        getString(com.torsarex.app.journallib.R.string.all))) {
      return "";
    }

    return time;
  }

  /**
   * 打开年份抽屉
   */
  private void openYearDrawer() {
    years.setTextColor(
        getResources().getColor(com.torsarex.app.journallib.R.color.title_bar_color));
    years.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_up_blue600_24dp);
    listYears.setVisibility(View.VISIBLE);
    listMonth.setVisibility(View.GONE);
    // Shown only if not already visible, so calling this while the month list is open just swaps
    // lists.
    if (!mDrawerLayout.isShowing()) {
      mDrawerLayout.showAsDropDown(timeLayout, 0, 0);
    }
    alphaView.setVisibility(View.VISIBLE);
    adapter.setAplha(true);
    // Rebinds the grid with the current issues so the adapter's alpha flag takes effect.
    mHelper.loadingSuccess(temp, 1);
    drawerState = YEAR_DRAWER_OPENED;
  }

  /**
   * 关闭年份抽屉
   */
  private void closeYearDrawer() {
    years.setTextColor(getResources()
        .getColor(com.torsarex.app.journallib.R.color.text_normal_journal));
    years.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_down_grey600_24dp);
    // Leaves the year list visible inside the hidden popup; the open and switch methods set both
    // lists again before the window is shown.
    listYears.setVisibility(View.VISIBLE);
    listMonth.setVisibility(View.GONE);
    if (mDrawerLayout.isShowing()) {
      mDrawerLayout.dismiss();
    }
    // Set after dismiss, so a nested onDismiss still sees the open state and runs its own close.
    drawerState = DRAWER_CLOSED;
  }

  /**
   * 打开月份抽屉
   */
  private void openMonthDrawer() {
    month.setTextColor(
        getResources().getColor(com.torsarex.app.journallib.R.color.title_bar_color));
    month.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_up_blue600_24dp);
    listYears.setVisibility(View.GONE);
    listMonth.setVisibility(View.VISIBLE);
    if (!mDrawerLayout.isShowing()) {
      mDrawerLayout.showAsDropDown(timeLayout, 0, 0);
    }
    alphaView.setVisibility(View.VISIBLE);
    adapter.setAplha(true);
    mHelper.loadingSuccess(temp, 1);
    drawerState = MONTH_DRAWER_OPENED;
  }

  /**
   * 关闭月份抽屉
   */
  private void closeMonthDrawer() {
    month.setTextColor(getResources()
        .getColor(com.torsarex.app.journallib.R.color.text_normal_journal));
    month.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_down_grey600_24dp);
    // Leaves the month list visible inside the hidden popup, the reverse of closeYearDrawer.
    listYears.setVisibility(View.GONE);
    listMonth.setVisibility(View.VISIBLE);
    if (mDrawerLayout.isShowing()) {
      mDrawerLayout.dismiss();
    }
    drawerState = DRAWER_CLOSED;
  }


  /**
   * 切换到月份抽屉
   */
  private void switchToMonthDrawer() {
    // Only swaps the highlighted button and the visible list; the popup stays shown and the
    // dimming is unchanged.
    years.setTextColor(getResources()
        .getColor(com.torsarex.app.journallib.R.color.text_normal_journal));
    years.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_down_grey600_24dp);
    month.setTextColor(
        getResources().getColor(com.torsarex.app.journallib.R.color.title_bar_color));
    month.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_up_blue600_24dp);
    listYears.setVisibility(View.GONE);
    listMonth.setVisibility(View.VISIBLE);
    drawerState = MONTH_DRAWER_OPENED;
  }

  /**
   * 切换到年份抽屉
   */
  private void switchToYearDrawer() {
    years.setTextColor(
        getResources().getColor(com.torsarex.app.journallib.R.color.title_bar_color));
    years.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_up_blue600_24dp);
    month.setTextColor(getResources()
        .getColor(com.torsarex.app.journallib.R.color.text_normal_journal));
    month.setImage(
        com.torsarex.app.journallib.R.drawable.ic_arrow_drop_down_grey600_24dp);
    listYears.setVisibility(View.VISIBLE);
    listMonth.setVisibility(View.GONE);
    drawerState = YEAR_DRAWER_OPENED;
  }

  @Override
  protected void onUserVisible() {

  }

  @Override
  protected void onUserInvisible() {

  }

  /**
   * 第一次加载的时候数据的提供
   */
  @Override
  protected void onFirstUserVisible() {
    // The year list, the qi list and the first issue page are requested separately, and their
    // responses may arrive in any order.
    loadYearData(false);
    loadMonthData(false);

    // The first page is asked for with nian "0"; onSuccess checks for that exact value to fill the
    // year button from the result.
    loadMagazine(true, false, false, null, null, "0", getText(month), PAGE_SIZE,
        String.valueOf(1));
  }

  /**
   * 加载头部年份数据
   */
  private void loadYearData(boolean showDialog) {
    if (showDialog) {
      mDialog.showLoadingDialog();
    }
    JournalRequestApi
        .getYearList(new BaseRequestApi.ResponseMoldel<ListYearModel>() {

          @Override
          public void onFailure(int errorCode, String errorInfo) {
            // 本地数据加载
            ListYearModel yearsInfo = JournalPreferences.getYearsInfo();
            // On failure the list last saved by onSuccess is reused; with nothing saved, only a
            // toast is shown.
            if (yearsInfo != null) {
              yearModels.addAll(yearsInfo.getNianarray());
              // getResources needs an attached fragment, so a response arriving after detach adds
              // the entries without the "all" entry at index 0.
              if (getActivity() != null && isAdded()) {
                yearModels.add(0, getResources().getString(R.string.all));

              }
              yearAdapter.notifyDataSetChanged();
            } else {
              mToast.showMessage("获取年份异常，请检查网络", 0);
            }

          }

          @Override
          public void onTokenFail() {

          }

          @Override
          public void onSuccess(ListYearModel data) {
            JournalPreferences.setYearsInfo(data);
            // Appends without clearing, so the list is filled once per call; the only caller shown
            // is onFirstUserVisible.
            yearModels.addAll(data.getNianarray());
            if (getActivity() != null && isAdded()) {
              yearModels.add(0, getResources().getString(R.string.all));

            }
            yearAdapter.notifyDataSetChanged();
          }
        });

  }

  /**
   * 加载头部月份数据
   */
  private void loadMonthData(boolean showDialog) {
    if (showDialog) {
      mDialog.showLoadingDialog();
    }
    JournalRequestApi
        .getAllQiKanHaoList(new BaseRequestApi.ResponseMoldel<ListQiModel>() {
          @Override
          public void onFailure(int errorCode, String errorInfo) {
            // 本地数据加载
            ListQiModel monthsInfo = JournalPreferences.getMonthsInfo();
            if (monthsInfo != null) {
              // Same fallback as the year list: saved qi values, then "all" at index 0 if the
              // fragment is still attached.
              monthModels.addAll(monthsInfo.getQiarray());
              if (getActivity() != null && isAdded()) {
                monthModels.add(0, getResources().getString(R.string.all));
              }
              monthAdapter.notifyDataSetChanged();
            } else {
              mToast.showMessage("获取年份异常，请检查网络", 0);
            }
          }

          @Override
          public void onTokenFail() {

          }

          @Override
          public void onSuccess(ListQiModel data) {
            JournalPreferences.setMonthsInfo(data);
            monthModels.addAll(data.getQiarray());
            if (getActivity() != null && isAdded()) {
              monthModels.add(0, getResources().getString(R.string.all));
            }
            monthAdapter.notifyDataSetChanged();
          }
        });

  }

  /**
   * 根据条件加载网络杂志
   *
   * @param isReGet 是否重新获取数据
   * @param showDialog 是否显示dialog
   * @param isLoadMore 是否加载更多
   */
  private void loadMagazine(final boolean isReGet, final boolean showDialog,
      final boolean isLoadMore, String name, String author, final String nian,
      String qi,
      String type, String pageIndex) {
    if (showDialog) {
      mDialog.showLoadingDialog();
    }
    // Shared by the first load, the filter lists and the helper's paging; isReGet resets the
    // helper, isLoadMore only changes the token-failure toast.
    JournalRequestApi.getBookBycondition(name, author, nian, qi, type,
        pageIndex, new BaseRequestApi.ResponseMoldel<ListMagazineModel>() {

          @Override
          public void onFailure(int errorCode, String errorInfo) {
            if (showDialog) {
              mDialog.closeDialog();
              mToast.showMessage(errorCode + errorInfo, 0);
            }
            // For error code 1301 the helper is given an empty successful page for currpage
            // instead of a failure.
            if (errorCode == 1301) {
              ArrayList<MagazineModel> list = new ArrayList<MagazineModel>();
              mHelper.loadingSuccess(list, currpage);
            } else {
              mHelper.loadingFail(errorInfo);

              // 如果第一次请求失败，从数据库中获取
              if (!hasLoadLocalMagazine) {
                // Shown as page 1 of 1; hasLoadLocalMagazine then stops the helper's later pages
                // until a refresh or a success.
                temp = DataSupport.limit(PAGE_SIZE_INT)
                    .find(MagazineModel.class);
                mHelper.loadingSuccess(temp, 1);
                hasLoadLocalMagazine = true;
              }
            }
          }

          @Override
          public void onTokenFail() {
            if (showDialog) {
              mDialog.closeDialog();
            }
            if (isLoadMore) {
              mToast.showMessage("没有更多的杂志了！", 0);
            }
          }

          @Override
          public void onSuccess(ListMagazineModel data) {

            // A server answer ends fallback mode, so load-more works again.
            hasLoadLocalMagazine = false;
            temp = data.getBookList();
            // Each received issue is saved or updated before display, so a later failed request
            // can show it from the database.
            insertMagazineData(temp);

            if (isReGet) {
              // Called for the first load and filter changes, so the new page replaces the old
              // list instead of being appended.
              mHelper.resetView();
            }
            mHelper.loadingSuccess(temp, data.getPageCount());

            // For the first load only: the year button shows the nian of the first issue returned,
            // if any.
            if (TextUtils.equals(nian, "0") && temp.size() != 0) {
              years.setText(temp.get(0).getNian());
              // Position 1 is the first year after the "all" entry the year loaders put at index
              // 0; the year list may not have arrived yet.
              listYears.setItemChecked(1, true);
            }
            if (showDialog) {
              mDialog.closeDialog();
            }
          }
        });
  }


  /**
   * 插入杂志数据，新增或者修改
   *
   * @param magazineModels 数据
   */
  private void insertMagazineData(List<MagazineModel> magazineModels) {
    // Upserts by nian and qi: a new issue is saved whole, an existing one gets only cover and
    // subNum updated, and its other stored columns are kept.
    for (MagazineModel d : magazineModels) {
      if (DataSupport
          .where("nian = ? and qi = ?", d.getNian(), d.getQi())
          .count(MagazineModel.class) == 0) {
        d.save();
      } else {
        ContentValues values = new ContentValues();
        values.put("cover", d.getCover());
        values.put("subNum", d.getSubNum());
        DataSupport
            .updateAll(MagazineModel.class, values, "nian = ? and qi = ?",
                d.getNian(), d.getQi());
      }
    }
  }

  /**
   * @return PopupWindow的高度：屏幕高度减去时间栏的纵坐标和50dp
   */
  private int getSLYcoordinate() {
    int[] location = new int[2];
    timeLayout.getLocationOnScreen(location);
    // For example, a 1920 px screen, timeLayout at y = 300 and dip2px2 giving 150 px for 50 dp
    // leave 1920 - 300 - 150 = 1470 px.
    return UnitTrans.getHeight(getActivity()) - location[1] - UnitTrans
        .dip2px2(getActivity(), 50);
  }
}
