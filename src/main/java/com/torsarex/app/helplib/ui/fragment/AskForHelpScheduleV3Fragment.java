/*
 * Shows the progress timeline of one help order and runs the actions an engineer or publisher can
 * take from it. loadData fetches the order's operation records, handleScheduleRecordStatus marks
 * them as past or current and appends the remaining steps as future rows, and the adapter then
 * redraws; when the server returns no records a fixed placeholder timeline is shown instead. The
 * adapter reports row taps through the delegate listener, which opens date pickers, evaluation and
 * feedback dialogs, or sends accept, reject and status updates. The submit methods show a loading
 * dialog, close it when the server replies, and post event 7786 on success or 7788 on failure,
 * while events 85000002 and 85000003 trigger a quiet reload.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.helplib.HelpLibManager;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.FeedBackTypeModel;
import com.torsarex.app.helplib.model.ListFeedBackTypeModel;
import com.torsarex.app.helplib.model.OperationRecordEnum;
import com.torsarex.app.helplib.model.OperationRecordListModel;
import com.torsarex.app.helplib.model.OperationRecordModel;
import com.torsarex.app.helplib.ui.adapter.HelpScheduleEmptyAdapter;
import com.torsarex.app.helplib.ui.adapter.HelpScheduleV3Adapter;
import com.torsarex.app.helplib.ui.dialog.EvaluateDialog;
import com.torsarex.app.helplib.ui.widgets.MultiStyleDialog;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AskForHelpScheduleV3Fragment extends BaseHelpFixFragment {

    /**
     * Switched by loadData: state 0 after any successful reply, state 1 on failure, and state 3
     * only when a load is asked to show it.
     */
    private MultiStateView multiStateView;
    private RecyclerView recyclerView;
    /**
     * Read from the "orderId" argument; used to fetch the schedule and to open the reply screen,
     * while the server updates use the model's raid instead.
     */
    private String orderId;
    private HelpScheduleV3Adapter helpScheduleAdapter;
    /**
     * Supplies raid and status for the status, comment, evaluation and feedback requests; handed
     * to the adapter in initRecyclerView and again after each load.
     */
    private AskForHelpOrderDetailV3Model askForHelpOrderDetailModel;
    private MultiStyleDialog multiStyleDialog;
    private EvaluateDialog evaluateDialog;
    /**
     * Given to the adapter at creation; loadData clears and refills this same instance rather than
     * assigning a new list, then asks the adapter to redraw.
     */
    private List<OperationRecordModel> mList = new ArrayList<>();

    int countPerPage = 10;
    private RecyclerView rvEmptyView;
    private HelpScheduleEmptyAdapter helpScheduleEmptyAdapter;

    private float mCurrentX;
    private float mCurrentY;
    private float mFirstX;
    private float mFirstY;


    /**
     * 以下是工单反馈所需要的字段变量
     */
    private List<FeedBackTypeModel> baseFeedBackList=new ArrayList<>();
    /**
     * Holds the single option group for the feedback dialog; cleared and rebuilt on each showing
     * so old groups never pile up.
     */
    private ArrayList<MultiStyleDialog.MultiStyleBean> listFanKui=new ArrayList<>();

    /**
     * 以下是服务评价所需要的字段变量
     */
    private List<FeedBackTypeModel> baseFwzlList=new ArrayList<>();
    private List<FeedBackTypeModel> baseJsnlList=new ArrayList<>();
    /**
     * Holds two option groups, quality first and ability second; this order matters because
     * onOkClick reads index 0 as the quality choice and index 1 as the ability choice.
     */
    private ArrayList<MultiStyleDialog.MultiStyleBean> listPingJia=new ArrayList<>();

    /**
     * 以下是年月日等日期选择时需要的字段变量
     */

    private WheelMain wheelMain = null;
    /**
     * Built on first use from timepickerView and reused for every arrival-time pick.
     */
    private MyDateDialog timepickerDialog = null;
    private View timepickerView = null;

    /**
     * Date-only picker used for the put-in date; its dialog is likewise built once and reused.
     */
    private WheelMain wheelMainYearMonthDay = null;
    private MyDateDialog timepickerYeadMonthDayDialog = null;
    private View timepickerYearMonthDayView = null;
    /**
     * Last chosen warranty length as "years-months"; "0-0" until one is picked. It seeds the
     * warranty picker's wheels and is split into monthCountLimit.
     */
    private String strBaoXiuTimeLimit="0-0";

    /**
     * Year-month picker for the warranty length; its wheels run from 0 to 12 because they count a
     * duration, not a calendar date.
     */
    private View timepickerYearMonthView = null;
    private WheelMain wheelMainYearMonth = null;
    private MyDateDialog timepickerYearMonthDialog = null;
    /**
     * Total warranty in months, derived from strBaoXiuTimeLimit and used as the put-out
     * offset.
     */
    private int monthCountLimit=0;

    /**
     * Set only by the warranty submit path and cleared by each of the three callbacks of
     * onUpdateRepairApplyStatus, so a second warranty tap while a request is pending is ignored.
     */
    private boolean isUpdateRepairApplyStatus=false;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * state arrives through the arguments set by newInstance.
     */
    public AskForHelpScheduleV3Fragment() {

    }

    /**
     * Stores the id and model under "orderId" and "data", the exact keys initViewsAndEvents reads
     * back; renaming one side breaks the other. The model goes through putSerializable, so its
     * type must be Serializable.
     */
    public static AskForHelpScheduleV3Fragment newInstance(String orderid, AskForHelpOrderDetailV3Model Model) {
        AskForHelpScheduleV3Fragment fragment = new AskForHelpScheduleV3Fragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderid);
        args.putSerializable("data", Model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the model used for requests. initViewsAndEvents reassigns it from the arguments,
     * and the adapter only receives the new model on the next init or load.
     */
    public void setOrderDetailModel(AskForHelpOrderDetailV3Model Model) {
        this.askForHelpOrderDetailModel = Model;
    }

    @Override
    public View getSlidableView() {
        // Null until initViewsAndEvents has found the view.
        return recyclerView;
    }

    @Override
    public void slideToTop() {
        // Does nothing before the views exist; when rvEmptyView is set, that list is scrolled
        // instead of recyclerView.
        if (recyclerView != null) {
            if (rvEmptyView == null) {
                recyclerView.scrollToPosition(0);
            } else {
                rvEmptyView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void refreshOnly() {
        // Reloads without switching to state 3, so the current content stays visible until the
        // reply arrives.
        loadData(false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ask_for_help_schedule_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: the arguments and views must be in place before initRecyclerView, which
        // reads multiStateView and hands askForHelpOrderDetailModel to the adapter.
        orderId = getArguments().getString("orderId");
        askForHelpOrderDetailModel = (AskForHelpOrderDetailV3Model) getArguments().getSerializable("data");
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        recyclerView = (RecyclerView) $(R.id.recyclerView);

        // One dialog instance is shared by the evaluation and feedback flows; each showing resets
        // its title, hint, option list and click listener.
        multiStyleDialog=new MultiStyleDialog(getActivity());

        /**
         * 以下是日期选择初始化
         */
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each picker inflates its own copy of the layout, so the three WheelMain instances never
        // share wheel views.
        timepickerView = inflater.inflate(R.layout.timepicker, null);
        // Date-and-time picker with months 1 to 12, used for the arrival time.
        wheelMain = new WheelMain(timepickerView, true,true);
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);

        timepickerYearMonthDayView = inflater.inflate(R.layout.timepicker, null);
        // Same layout with a different first flag, used for the put-in date; months again run 1 to
        // 12.
        wheelMainYearMonthDay = new WheelMain(timepickerYearMonthDayView, false,true);
        wheelMainYearMonthDay.setSTART_MONTH(1);
        wheelMainYearMonthDay.setEND_MONTH(12);

        timepickerYearMonthView = inflater.inflate(R.layout.timepicker, null);
        // Both flags false and years and months starting at 0, so a length such as zero years and
        // six months can be picked.
        wheelMainYearMonth = new WheelMain(timepickerYearMonthView, false,false);
        wheelMainYearMonth.setSTART_YEAR(0);
        wheelMainYearMonth.setEND_YEAR(12);
        wheelMainYearMonth.setSTART_MONTH(0);
        wheelMainYearMonth.setEND_MONTH(12);

        initRecyclerView();
    }


    /**
     * Called once from initViewsAndEvents; it sets the vertical layout, wires the retry button,
     * and creates the adapter with the shared list, the order model and the delegate listener.
     */
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 1 = 错误状态视图
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for state 3 so the user sees the reload start.
                loadData(true);
            }
        });
        // mContext and the retry view come from the base fragment and the multi-state layout.
        helpScheduleAdapter = new HelpScheduleV3Adapter(mContext, mList);
        helpScheduleAdapter.setRepairDetailModel(askForHelpOrderDetailModel);
        helpScheduleAdapter.setListener(listener);
        recyclerView.setAdapter(helpScheduleAdapter);
    }

    public void loadData(final boolean showLoading) {
        if (showLoading) {
            // Without showLoading the view keeps whatever state it already shows until the reply
            // arrives.
            multiStateView.setViewState(3);
        }
        HelpRequestApi.getScheduleWebPageList(orderId, new BaseRequestApi.ResponseMoldel<OperationRecordListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // Any failure switches to the error view, whose retry button calls loadData(true).
                multiStateView.setViewState(1);
            }
            @Override
            public void onSuccess(OperationRecordListModel listModel) {
                // A non-empty record list replaces mList; a null model or empty list falls through
                // to the placeholder timeline.
                if (listModel != null && listModel.getRaOperationRecordList().size() > 0) {
                    multiStateView.setViewState(0);
                    mList.clear();
                    mList.addAll(listModel.getRaOperationRecordList());

                    // The -1 sentinel means the first load never posts 7789; after that, any
                    // change in the server record count between loads posts it. For example, a
                    // first load of 3 records stores 3 without posting, and a later load of 4
                    // posts 7789 and stores 4.
                    if(mLastListOperationRecordSize!=-1 && mLastListOperationRecordSize!=mList.size())
                    {

                        /**
                         * 通知刷新页面
                         */
                        EventBus.getDefault().post(new EventCenter<Object>(7789));
                    }
                    // Stored before handleScheduleRecordStatus appends future rows, so the count
                    // covers server records only.
                    mLastListOperationRecordSize=mList.size();

                    // Must run after mList is refilled and before the redraw, because it rewrites
                    // each row's status and appends the future rows.
                    handleScheduleRecordStatus();
                    helpScheduleAdapter.setRepairDetailModel(askForHelpOrderDetailModel);
                    helpScheduleAdapter.dataSetChange();
                } else {
                    // Placeholder timeline: status 0 as the current step followed by statuses 1,
                    // 2, 3, 4 and 6 as future steps, the same rows handleScheduleRecordStatus
                    // appends after a status-0 record.
                    multiStateView.setViewState(0);
                    mList.clear();
                    mList.add(new OperationRecordModel(0, OperationRecordEnum.CURRENT_STATUS));
                    mList.add(new OperationRecordModel(1, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(2, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(3, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(4, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(6, OperationRecordEnum.FUTURE_STATUS));
                    helpScheduleAdapter.setRepairDetailModel(askForHelpOrderDetailModel);
                    helpScheduleAdapter.dataSetChange();
                }
            }

            // A token failure leaves the view state and the list untouched.
            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * 寻找报修状态,区别当前状态和历史状态
     */
    private void handleScheduleRecordStatus() {
        // First marks every record as old, then promotes the last one to current, then appends the
        // steps that follow its status in the sequence 1, 2, 3, 4, 6. For example, records ending
        // in status 2 get future rows 3, 4 and 6; a last status of 4 gets only 6; any other
        // status, such as 5 or 6, gets none.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setCurrentStatus(OperationRecordEnum.OLD_STATUS);
            }
            // The last record in the server list is treated as the current step.
            OperationRecordModel lastRecordModel = mList.get(mList.size() - 1);
            lastRecordModel.setCurrentStatus(OperationRecordEnum.CURRENT_STATUS);
            if (lastRecordModel != null) {
                int status = lastRecordModel.getStatus();
                // Each branch appends the tail of the sequence 1, 2, 3, 4, 6 that starts after the
                // current status.
                if (status == 0) {
                    mList.add(new OperationRecordModel(1, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(2, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(3, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(4, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(6, OperationRecordEnum.FUTURE_STATUS));
                } else if (status == 1) {
                    mList.add(new OperationRecordModel(2, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(3, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(4, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(6, OperationRecordEnum.FUTURE_STATUS));
                } else if (status == 2) {
                    mList.add(new OperationRecordModel(3, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(4, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(6, OperationRecordEnum.FUTURE_STATUS));
                } else if (status == 3) {
                    mList.add(new OperationRecordModel(4, OperationRecordEnum.FUTURE_STATUS));
                    mList.add(new OperationRecordModel(6, OperationRecordEnum.FUTURE_STATUS));
                } else if (status == 4) {
                    mList.add(new OperationRecordModel(6, OperationRecordEnum.FUTURE_STATUS));
                }
            }

        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The base class handles the event first; only codes 85000002 and 85000003 reload here,
        // and they reload without showing state 3.
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 85000002:
            case 85000003:
                loadData(false);
                break;
            default:
                break;
        }
    }

    /**
     * 以下为日期选择界面信息
     */
    public void showDateTimeDialog(String title, View.OnClickListener listener) {
        // Sets the wheel's screen height from DeviceUtils and seeds the wheels with the current
        // local time; Calendar.MONTH is zero-based, so a March clock passes 2 to the picker.
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(currentYear, currentMonth, currentDay, currentHour, currentMinute);
        // The dialog is built once around the picker view; title and both buttons are set again on
        // each call, so the most recent save listener is the one that runs.
        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(getActivity()).builder().setView(timepickerView);
        }

        timepickerDialog.setTitle(title);
        // The cancel handler is empty; the save listeners passed in dismiss the dialog themselves
        // once their input passes their checks.
        timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The caller's listener reads the chosen value from wheelMain; nothing is stored here.
        timepickerDialog.setPositiveButton("保存", listener);
        timepickerDialog.show();
    }

    public void showDateDialog(String title, View.OnClickListener listener) {
        // Same steps as showDateTimeDialog, but on the date-only picker used for the put-in date.
        wheelMainYearMonthDay.screenheight = (int) DeviceUtils.heightScreen;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        wheelMainYearMonthDay.initDateTimePicker(currentYear, currentMonth, currentDay, currentHour, currentMinute);

        // Built once around its own picker view and reused, with title and buttons reset on each
        // call.
        if (timepickerYeadMonthDayDialog == null) {
            timepickerYeadMonthDayDialog = new MyDateDialog(getActivity()).builder().setView(timepickerYearMonthDayView);
        }

        timepickerYeadMonthDayDialog.setTitle(title);
        timepickerYeadMonthDayDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        timepickerYeadMonthDayDialog.setPositiveButton("保存", listener);
        timepickerYeadMonthDayDialog.show();
    }


    public void showDateYearMonthDialog(String title, View.OnClickListener listener) {
        // The year and month wheels are seeded from the last chosen warranty, not from the clock.
        wheelMainYearMonth.screenheight = (int) DeviceUtils.heightScreen;

        Calendar calendar = Calendar.getInstance();
        // Day, hour and minute come from the clock ten minutes ahead, that is 10*60*1000 = 600000
        // ms.
        calendar.setTimeInMillis(System.currentTimeMillis()+10*60*1000);

        // 年、月两列取自当前保修期，格式为"年-月"
        int currentYear = 0;
        int currentMonth = 0;
        // "0-0" gives 0 and 0, and "2-3" starts the year wheel at 2 and the month wheel at 3; a
        // value that does not split into exactly two parts leaves both at 0.
        ArrayList<String> listStr=StringUtils.split(strBaoXiuTimeLimit,"\\-",true, true, 2);
        if(listStr.size()==2)
        {
            currentYear = Integer.parseInt(listStr.get(0));
            currentMonth = Integer.parseInt(listStr.get(1));
        }
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        wheelMainYearMonth.initDateTimePicker(currentYear, currentMonth, currentDay, currentHour, currentMinute);

        // The dialog and its title are created only the first time; later calls reuse that
        // instance and reset only the buttons.
        if (timepickerYearMonthDialog == null) {
            timepickerYearMonthDialog = new MyDateDialog(getActivity()).builder()
                    .setTitle(title)
                    .setView(timepickerYearMonthView);
        }
        timepickerYearMonthDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The save listener reads wheelMainYearMonth and turns the value into months.
        timepickerYearMonthDialog.setPositiveButton("保存", listener);
        timepickerYearMonthDialog.show();
    }

    private void handleLimitTime(OperationRecordModel operationRecordModel)
    {
        // Put-out time is computed only when the record has both a put-in time and a warranty; the
        // adapter is redrawn in both branches, so a newly picked put-in date shows even before a
        // warranty is set.
        if(!StringUtils.isStringEmpty(operationRecordModel.getPutinTime()) && !StringUtils.isStringEmpty(operationRecordModel.getBaoxiuTime()))
        {
            // The put-in time is parsed with the pattern yyyy-MM-dd.
            long timeInputMillis=TimeUtils.getTimeInMillis(operationRecordModel.getPutinTime(),"yyyy-MM-dd");
            Calendar calendarPutinTime=Calendar.getInstance();
            calendarPutinTime.setTimeInMillis(timeInputMillis);
            // The offset comes from the monthCountLimit field, not from the record's warranty
            // string. Calendar is lenient by default, so overflowing months roll into later years:
            // a put-in month index of 2 plus 18 months sets MONTH to 20, which becomes index 8 of
            // the next year.
            calendarPutinTime.set(Calendar.MONTH,calendarPutinTime.get(Calendar.MONTH)+monthCountLimit);
            // The result is formatted by TimeUtils.getDate4YBarTime and stored on the record;
            // nothing is sent to the server here.
            operationRecordModel.setPutoutTime(TimeUtils.getDate4YBarTime(calendarPutinTime.getTimeInMillis()));
            helpScheduleAdapter.dataSetChange();
        }
        else
        {
            helpScheduleAdapter.dataSetChange();
        }
    }

    /**
     * 以下是以一级留言的方式回到服务器
     */
    public void CommitToServerByFirstLevelComment(String comment,String replyContent){
        // Needs a logged-in user; otherwise opens the login screen and sends nothing.
        if(UserPreferences.getUserInfo()==null){
            LoginActivity.actionStart(getActivity());
            return;
        }
        try {
            // The comment is URL-encoded as UTF-8 before sending; if encoding throws, the raw text
            // is kept. Encoding an empty string gives an empty string, so the empty check below
            // still works.
            comment = URLEncoder.encode(comment, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String overallContent = comment;
        if(StringUtils.isStringEmpty(overallContent))
        {
            mToast.showMessage("留言内容不能为空",Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        // Posted against the order's raid with type "11", the same type string the reply screen
        // receives in onEngineerCommentReply.
        CommonRequestApi.addModelComments(askForHelpOrderDetailModel.getRaid(), "11", overallContent,replyContent,""
                , new BaseRequestApi.ResponseMoldel<Object>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Both outcomes close the loading dialog and show a toast before posting
                        // their event.
                        mDialog.closeDialog();
                        mToast.showMessage(msg, 1000);
                        EventBus.getDefault().post(new EventCenter<Object>(7788));
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        mDialog.closeDialog();
                        mToast.showMessage("发送成功", 1000);
                        EventBus.getDefault().post(new EventCenter<Object>(7786));
                    }
                });
    }

    /**
     * Ratings arrive already turned into strings by the evaluation dialog's confirm handler; only
     * the free-text comment is URL-encoded here.
     */
    public void SubmitEvaluateValue(String jssp,String fwtd,String wxjg,String wxxl,String xysd,String score,String comment){
        // Same login check as the comment path: without a user the login screen opens and nothing
        // is sent.
        if(UserPreferences.getUserInfo()==null){
            LoginActivity.actionStart(getActivity());
            return;
        }
        // The loading dialog appears before encoding; if encoding throws, the raw comment is sent.
        mDialog.showLoadingDialog();
        String overallContent = comment;
        try {
            overallContent = URLEncoder.encode(comment, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order's raid and current status are sent along with the six rating values.
        HelpRequestApi.submitCommentV3(askForHelpOrderDetailModel.getRaid(), askForHelpOrderDetailModel.getStatus(),
                jssp, fwtd, wxjg, wxxl, xysd, score, overallContent, new BaseRequestApi.ResponseMoldel<BaseModel>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        mToast.showMessage(msg, Toast.LENGTH_SHORT);
                        mDialog.closeDialog();
                        EventBus.getDefault().post(new EventCenter<Object>(7788));
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        mDialog.closeDialog();
                        // The evaluation dialog closes only on success, so after a failure it
                        // stays open with the user's entries for another try.
                        if(evaluateDialog!=null)
                        {
                            evaluateDialog.dismiss();
                        }
                        mToast.showMessage("评价成功", Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventCenter<Object>(7786));
                    }
                });
    }


    @Override
    protected void onFirstUserVisible() {
        // First time the page becomes visible the load shows state 3; later visibility changes
        // reload quietly, and becoming invisible does nothing.
        loadData(true);
    }
    @Override
    protected void onUserVisible() {
        loadData(false);
    }
    @Override
    protected void onUserInvisible() {

    }

    // 上次加载到的操作记录条数，-1 表示尚未加载过
    private int mLastListOperationRecordSize=-1;

    /**
     * Delegate the adapter calls for row actions. As a field initializer it exists before
     * initRecyclerView hands it to the adapter. Most handlers use the order model's raid and
     * status rather than the tapped record.
     */
    HelpScheduleV3Adapter.delegateHelpScheduleListener listener=new HelpScheduleV3Adapter.delegateHelpScheduleListener() {

        @Override
        public void onEnginnerRefuse(OperationRecordModel operationRecordModel) {
            // Refusal sends operator 0 and acceptance sends operator 1 through the same request.
            acceptOrRejectRepairApply(askForHelpOrderDetailModel.getRaid(),askForHelpOrderDetailModel.getStatus(),0);
        }

        @Override
        public void onEnginnerReceive(OperationRecordModel operationRecordModel) {
            acceptOrRejectRepairApply(askForHelpOrderDetailModel.getRaid(),askForHelpOrderDetailModel.getStatus(),1);
        }

        @Override
        public void onEnginnerArrived(OperationRecordModel operationRecordModel,String operFlag) {
            // The picker is seeded with the current time. The chosen value is parsed as yyyy-MM-dd
            // HH:mm, and a time later than now shows a toast and keeps the dialog open; a valid
            // time closes the dialog and is sent as repairTime with operator 0 and operFlag in the
            // jobNumber slot.
            showDateTimeDialog("确认抵达时间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String dateValueForUplod=wheelMain.getTime();
                        long valueDate= TimeUtils.getTimeInMillis(dateValueForUplod,"yyyy-MM-dd HH:mm");
                        if(valueDate>System.currentTimeMillis())
                        {
                            mToast.showMessage("不能超过当前时间",Toast.LENGTH_SHORT);
                            return;
                        }
                        if(timepickerDialog!=null)
                        {
                            timepickerDialog.dismiss();
                        }
                        onUpdateRepairApplyStatus(askForHelpOrderDetailModel.getRaid(),askForHelpOrderDetailModel.getStatus(),dateValueForUplod,null,null,null,0,operFlag);
                    }
                }
            });
        }


        @Override
        public void onEngineerSubmitComment(OperationRecordModel operationRecordModel,String commitContent) {
            // Sent as a top-level comment with an empty reply content.
            CommitToServerByFirstLevelComment(commitContent,"");
        }

        @Override
        public void onEngineerIndirectParts(OperationRecordModel operationRecordModel) {

            // Opens the document library through the listener registered with HelpLibManager;
            // onJumpZiLiaoKu does the same.
            HelpLibManager.getLibListener().JumpZiLiaoKu(getActivity());
        }

        @Override
        public void onEngineerCommentReply(OperationRecordModel model,boolean canReply) {
            // Opens the reply screen with orderId rather than raid, the tapped record's id, type
            // "11", and whether replying is allowed.
            CommonDiscuzzActivity.actionStart(getActivity(), orderId, model.getId(), "11", canReply);
        }

        @Override
        public void onEngineerComplete(OperationRecordModel operationRecordModel) {
            // Completion sends operator 1 with every time field null and an empty jobNumber.
            onUpdateRepairApplyStatus(askForHelpOrderDetailModel.getRaid(),askForHelpOrderDetailModel.getStatus(),null,null,null,null,1,"");
        }

        @Override
        public void onEngineerPutInTime(final OperationRecordModel operationRecordModel) {
            // The picked date is only stored on the record, then the put-out time is recomputed;
            // nothing reaches the server until the warranty is submitted.
            showDateDialog("入保时间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMainYearMonthDay != null) {
                        String dateValueForUplod=wheelMainYearMonthDay.getTime();

                        if(timepickerYeadMonthDayDialog!=null)
                        {
                            timepickerYeadMonthDayDialog.dismiss();
                        }
                        operationRecordModel.setPutinTime(dateValueForUplod);
                        handleLimitTime(operationRecordModel);
                    }
                }
            });
        }

        @Override
        public void onEngineerPutBaoXiuTime(final OperationRecordModel operationRecordModel) {
            // The picker returns "years-months". For example, "1-6" gives 1*12+6 = 18, which is
            // stored on the record as the string "18". strBaoXiuTimeLimit is updated before the
            // split check, so the next picker opens at the last pick even when the split fails; in
            // that case the record and monthCountLimit stay unchanged.
            showDateYearMonthDialog("保修期", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dateValueForUplod=wheelMainYearMonth.getTime();
                    if(timepickerYearMonthDialog!=null)
                    {
                        timepickerYearMonthDialog.dismiss();
                    }
                    strBaoXiuTimeLimit=dateValueForUplod;
                    ArrayList<String> listStr=StringUtils.split(strBaoXiuTimeLimit,"\\-",true, true, 2);
                    if(listStr.size()==2)
                    {
                        monthCountLimit=Integer.parseInt(listStr.get(0))*12;
                        monthCountLimit=monthCountLimit+Integer.parseInt(listStr.get(1));
                        operationRecordModel.setBaoxiuTime(monthCountLimit+"");
                        handleLimitTime(operationRecordModel);
                    }
                }
            });
        }

        @Override
        public void onEnginnerSubmitBaoXiu(OperationRecordModel operationRecordModel) {

            // Submitting needs both the put-in time and the warranty on the record; otherwise the
            // tap does nothing.
            if(StringUtils.isStringEmpty(operationRecordModel.getPutinTime()) || StringUtils.isStringEmpty(operationRecordModel.getBaoxiuTime()))
            {
                return;
            }

            // Ignores taps while a previous warranty update is still waiting for its reply; the
            // flag is cleared in onUpdateRepairApplyStatus's callbacks.
            if(isUpdateRepairApplyStatus)
            {
                return;
            }

            isUpdateRepairApplyStatus=true;

            // Sends the put-in time, the warranty months and the computed put-out time with
            // operator 2.
            onUpdateRepairApplyStatus(askForHelpOrderDetailModel.getRaid(),askForHelpOrderDetailModel.getStatus(),null,
                    operationRecordModel.getPutinTime(),operationRecordModel.getBaoxiuTime(),operationRecordModel.getPutoutTime(),2,"");
        }

        @Override
        public void onEnginnerFeedBack(OperationRecordModel operationRecordModel) {
            // Shows the feedback dialog, fetching the feedback types first if none are cached.
            showResponseDialog();
        }

        @Override
        public void onPublisherEvaluate(OperationRecordModel operationRecordModel) {
            // Evaluation is blocked until this record has both a put-in time and a warranty.
            if(StringUtils.isStringEmpty(operationRecordModel.getPutinTime()) || StringUtils.isStringEmpty(operationRecordModel.getBaoxiuTime()))
            {
                mToast.showMessage("等待接单人填写完保修期方可评价",Toast.LENGTH_SHORT);
                return;
            }

            // A new dialog is created on each tap and kept in the field so SubmitEvaluateValue can
            // dismiss it on success; touching outside does not close it.
            evaluateDialog=new EvaluateDialog(getActivity());
            evaluateDialog.setCanceledOnTouchOutside(false);
            evaluateDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If collectContent returns false, its hint is shown and the dialog stays
                    // open; otherwise its rating fields are turned into strings by concatenating
                    // with "" and sent with the typed comment.
                    if(!evaluateDialog.collectContent())
                    {
                        mToast.showMessage(evaluateDialog.showHintValue,Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        SubmitEvaluateValue(""+evaluateDialog.fJssp,""+evaluateDialog.fFwtd,""+evaluateDialog.fWxjg,""+evaluateDialog.fWxxl,
                                ""+evaluateDialog.fXysd,""+evaluateDialog.fScore,evaluateDialog.etComment.getText().toString());
                    }
                }
            });
            evaluateDialog.show();
        }

        @Override
        public void onEngineerIndirect(String userID) {
            // An empty user id is ignored, so no profile screen opens.
            if(!StringUtils.isStringEmpty(userID))
            {
                FriendInfoV2Activity.actionStart(getActivity(), userID);
            }
        }

        @Override
        public void onJumpZiLiaoKu() {

            // Same jump as onEngineerIndirectParts, without a record argument.
            HelpLibManager.getLibListener().JumpZiLiaoKu(getActivity());

        }
    };


    /**
     * 供应商接收、拒绝接单
     */
    public void acceptOrRejectRepairApply(String repairId, int status, int operator){

        // The loading dialog is closed in both the success and failure replies, each followed by
        // its event.
        mDialog.showLoadingDialog();
        HelpRequestApi.acceptOrRejectRepairApply(repairId, status, operator, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
                mDialog.closeDialog();
                EventBus.getDefault().post(new EventCenter<Object>(7788));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                mToast.showMessage("操作成功", 1000);
                EventBus.getDefault().post(new EventCenter<Object>(7786));
            }
        });
    }

    /**
     * 供应商更改状态（填写维修时间、保修期、完成等）
     */

    public void onUpdateRepairApplyStatus(String repairId, int status,String repairTime,String putinTime,String baoxiuTime,String putoutTime,int operator,String jobNumber){
        // Single entry point for status changes: the listener uses operator 0 for arrival, 1 for
        // completion and 2 for warranty, and passes null for the time fields it does not use.
        mDialog.showLoadingDialog();

        HelpRequestApi.onUpdateRepairApplyStatus(repairId, status, repairTime,putinTime,baoxiuTime,putoutTime, operator, jobNumber,new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // Each of the three replies clears the double-submit flag so the warranty can be
                // sent again.
                isUpdateRepairApplyStatus=false;

                mToast.showMessage(msg, 1000);
                mDialog.closeDialog();
                EventBus.getDefault().post(new EventCenter<Object>(7788));
            }

            @Override
            public void onTokenFail() {
                // A token failure also clears the flag and closes the loading dialog, but shows no
                // toast and posts no event.
                isUpdateRepairApplyStatus=false;
                mDialog.closeDialog();
            }

            @Override
            public void onSuccess(BaseModel baseModel) {

                isUpdateRepairApplyStatus=false;

                mDialog.closeDialog();
                mToast.showMessage("操作成功", 1000);
                EventBus.getDefault().post(new EventCenter<Object>(7786));
            }
        });
    }

    /**
     * 客户收货后的评价
     */
    public void showPingJiaDialog(final String repairId, final String solutionId){

        //服务质量和技术能力为必填项
        if (baseFwzlList==null || baseFwzlList.size()<=0 || baseJsnlList==null || baseJsnlList.size()<=0){
            // When either list is empty, the quality types are fetched first under "FWTD", then
            // showPingJiaDialog2 fetches the ability types and shows the dialog. Once both lists
            // are filled, later calls build the dialog from this cache with no network request.
            HelpRequestApi.getTypeList("FWTD", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {

                @Override
                public void onFailure(int code, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(code+msg, 1000);
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(ListFeedBackTypeModel listFeedBackTypeModel) {
                    baseFwzlList.clear();
                    baseFwzlList.addAll(listFeedBackTypeModel.getBaseDataList());
                    showPingJiaDialog2(repairId, solutionId);
                }
            });
        }else {
            // Cached path: builds the two option groups from the names in the cached lists.
            listPingJia.clear();

            List<String> slist1 = new ArrayList<String>();
            for (int i = 0; i < baseFwzlList.size(); i++) {
                slist1.add(baseFwzlList.get(i).getName());
            }
            List<String> slist2 = new ArrayList<String>();
            for (int i = 0; i < baseJsnlList.size(); i++) {
                slist2.add(baseJsnlList.get(i).getName());
            }
            // Group order is quality then ability, matching the indexes read in onOkClick.
            listPingJia.add(multiStyleDialog.new MultiStyleBean("服务质量", (ArrayList) slist1, 3));
            listPingJia.add(multiStyleDialog.new MultiStyleBean("技术能力", (ArrayList) slist2, 3));
            multiStyleDialog.setTitle("请填写评价")
                    .setHintContent("请输入评价内容")
                    .setCancleContent("取消")
                    .setOkContent("确认")
                    .setMultiStyleList(listPingJia)
                    .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                        @Override
                        public void onOkClick(ArrayList<Integer> indexList, String ss) {
                            // The dialog is cancelled before submitting. Index 0 is the chosen
                            // quality entry and index 1 the chosen ability entry; their ids are
                            // passed ability first, then quality, matching submitCommentData's
                            // jsnl and fwzl parameters.
                            multiStyleDialog.cancel();
                            submitCommentData(repairId, solutionId,
                                    baseJsnlList.get(indexList.get(1)).getId(),
                                    baseFwzlList.get(indexList.get(0)).getId(), ss);
                        }
                        @Override
                        public void onCancleClick() {

                        }
                    }).show();
        }

    }
    /**
     * 客户收货后的评价
     */
    public void showPingJiaDialog2(final String repairId, final String solutionId){

        // Always fetches the ability types under "JSNL" and replaces that list, whatever it held
        // before.
        HelpRequestApi.getTypeList("JSNL", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(code+msg, 1000);
                EventBus.getDefault().post(new EventCenter<Object>(7788));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ListFeedBackTypeModel listFeedBackTypeModel) {
                // The dialog is shown only when both lists are non-empty; otherwise the loading
                // dialog closes and nothing appears, so an empty "FWTD" reply shows no dialog.
                mDialog.closeDialog();
                baseJsnlList.clear();
                baseJsnlList.addAll(listFeedBackTypeModel.getBaseDataList());

                //服务质量和技术能力为必填项

                if (baseFwzlList!=null && baseFwzlList.size()>0 && baseJsnlList!=null && baseJsnlList.size()>0) {
                    listPingJia.clear();

                    List<String> slist1 = new ArrayList<String>();
                    for (int i = 0; i < baseFwzlList.size(); i++) {
                        slist1.add(baseFwzlList.get(i).getName());
                    }
                    List<String> slist2 = new ArrayList<String>();
                    for (int i = 0; i < baseJsnlList.size(); i++) {
                        slist2.add(baseJsnlList.get(i).getName());
                    }
                    listPingJia.add(multiStyleDialog.new MultiStyleBean("服务质量", (ArrayList) slist1, 3));
                    listPingJia.add(multiStyleDialog.new MultiStyleBean("技术能力", (ArrayList) slist2, 3));
                    multiStyleDialog.setTitle("请填写评价")
                            .setHintContent("请输入评价内容")
                            .setCancleContent("取消")
                            .setOkContent("确认")
                            .setMultiStyleList(listPingJia)
                            .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                                @Override
                                public void onOkClick(ArrayList<Integer> indexList, String ss) {
                                    multiStyleDialog.cancel();
                                    // Same submit as the cached path: ability id first, then
                                    // quality id.
                                    submitCommentData(repairId, solutionId,
                                            baseJsnlList.get(indexList.get(1)).getId(),
                                            baseFwzlList.get(indexList.get(0)).getId(), ss);
                                }
                                @Override
                                public void onCancleClick() {

                                }
                            }).show();
                }
            }
        });
    }

    /**
     * 提交服务评价
     */
    public void submitCommentData(String raid,String solutionID,String jsnl,String fwzl,String overAllContent){
        // Sends the evaluation to the v2 request; the success toast is raised directly through
        // Toast with mContext.
        mDialog.showLoadingDialog();
        HelpRequestApi.submitCommentV2(raid, solutionID, jsnl, fwzl, overAllContent, new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(code+msg, 1000);
                EventBus.getDefault().post(new EventCenter<Object>(7788));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                Toast.makeText(mContext, "提交评价成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventCenter<Object>(7786));
            }
        });
    }


    /**
     * 维修反馈对话框
     */
    public void showResponseDialog(){

        // With cached feedback types the dialog is built straight away; otherwise the types are
        // fetched under "REPAIR_RESPONSE", cached, and the same dialog is built.
        if (baseFeedBackList!=null && baseFeedBackList.size()>0){
            listFanKui.clear();
            List<String> slist1=new ArrayList<String>();
            for (int i=0;i<baseFeedBackList.size();i++){
                slist1.add(baseFeedBackList.get(i).getName());
            }
            // A single group whose names come from the cached feedback types in order, so a
            // selected index maps back to the same list.
            listFanKui.add(multiStyleDialog.new MultiStyleBean((ArrayList) slist1, 2));
            multiStyleDialog.setTitle("请填写维修反馈")
                    .setHintContent("请填写反馈内容")
                    .setCancleContent("取消")
                    .setOkContent("确认")
                    .setMultiStyleList(listFanKui)
                    .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                        @Override
                        public void onOkClick(ArrayList<Integer> indexList, String ss) {
                            // Index 0 is the chosen feedback type; its id and the typed text are
                            // submitted under the order's raid.
                            multiStyleDialog.cancel();
                            submitFeedBack(askForHelpOrderDetailModel.getRaid(),
                                    baseFeedBackList.get(indexList.get(0)).getId(),ss);
                        }
                        @Override
                        public void onCancleClick() {

                        }
                    }).show();
        }else {
            // The loading dialog is shown only on the fetch path and is closed in both replies.
            mDialog.showLoadingDialog();
            HelpRequestApi.getTypeList("REPAIR_RESPONSE", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {

                @Override
                public void onFailure(int code, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(code+msg, 1000);
                    EventBus.getDefault().post(new EventCenter<Object>(7788));
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(ListFeedBackTypeModel listFeedBackTypeModel) {
                    mDialog.closeDialog();
                    // Replaces the cache. If the server returns an empty list the dialog still
                    // shows with no options, and the next call fetches again because the cache is
                    // empty.
                    baseFeedBackList.clear();
                    baseFeedBackList.addAll(listFeedBackTypeModel.getBaseDataList());
                    listFanKui.clear();
                    List<String> slist1=new ArrayList<String>();
                    for (int i=0;i<baseFeedBackList.size();i++){
                        slist1.add(baseFeedBackList.get(i).getName());
                    }
                    listFanKui.add(multiStyleDialog.new MultiStyleBean((ArrayList) slist1, 2));
                    multiStyleDialog.setTitle("请填写维修反馈")
                            .setHintContent("请填写反馈内容")
                            .setCancleContent("取消")
                            .setOkContent("确认")
                            .setMultiStyleList(listFanKui)
                            .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                                @Override
                                public void onOkClick(ArrayList<Integer> indexList, String ss) {
                                    multiStyleDialog.cancel();
                                    submitFeedBack(askForHelpOrderDetailModel.getRaid(),
                                            baseFeedBackList.get(indexList.get(0)).getId(),ss);
                                }
                                @Override
                                public void onCancleClick() {

                                }
                            }).show();

                }
            });
        }
    }


    /**
     * 供应商维修结果反馈
     */
    public void submitFeedBack(String raid,String responseID,String overAllContent){
        // Sends the feedback type id and text; both replies close the loading dialog before their
        // toast and event.
        mDialog.showLoadingDialog();
        HelpRequestApi.submitFeedBackRepairSituation(raid, responseID, overAllContent, new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(code+msg, 1000);
                EventBus.getDefault().post(new EventCenter<Object>(7788));
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                Toast.makeText(mContext, "提交维修反馈成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventCenter<Object>(7786));
            }
        });
    }
}
