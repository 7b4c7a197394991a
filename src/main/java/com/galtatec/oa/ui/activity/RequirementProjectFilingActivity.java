/*
 * Shows a count line and a list of cooperation archive records fetched from the server, filtered
 * by an integer mode read from the launching intent's extras. getBundleExtras stores the mode and
 * the filter values. initViewsAndEvents then styles the title bar, binds the views, starts the
 * query through loadData and builds the list. The same mode switch picks the arguments for the
 * first load, for the retry button on the error view and for the row click that opens a project
 * list, so those three switches must stay in step. OnClickButton raises or cancels an objection
 * for the value it receives as message.
 */
package com.galtatec.oa.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.GetProjectCountModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.RequirementAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表
 */
public class RequirementProjectFilingActivity extends BaseActivity implements OnClickCallBackListener{
    /**
     * Used in the title bar, after the number in the count line, on the appended end row and on
     * the screen opened by a row click.
     */
    private String title ;
    private MultiStateView msv_result_load_view;
    private RecyclerView rlv_result_list_view;
    private List<GetProjectCountModule.CooperateList> mList = new ArrayList<>();
    /**
     * Filter mode: 1 and 2 filter by user name and phone numbers, 3 by unit name, 4 by unit name
     * and product line, 5 by unit name and department, 6 by unit name and province list. Any other
     * value starts no query.
     */
    private int type;
    /**
     * Replaced by the extra in getBundleExtras, so it becomes null when that extra is missing.
     */
    private List<String> cooperationTelNos = new ArrayList<>();
    private String contactUserName;
    private String contactUnitName;
    private String lackType;
    private TextView tv_num_txt;
    /**
     * Created in setRecycleView; the success callback in loadData hands the fetched list to it.
     */
    private RequirementAdapter requirementAdapter;
    private String contactUserProductline;
    private String contactUserDepartment;
    private String contactExpertDepartment;
    /**
     * Sent to the server only in mode 6; the other modes send an empty list instead.
     */
    private List<SetAreaListModule> provinceList = new ArrayList<>();
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to the Bundle defaults: 0 for the int, and null for strings, the
        // string list and the serializable.
        this.type = extras.getInt("type");
        this.lackType = extras.getString("lackType");
        this.contactUserName = extras.getString("contactUserName");
        this.contactUnitName = extras.getString("contactUnitName");
        this.contactUserProductline = extras.getString("contactUserProductline");
        this.contactUserDepartment = extras.getString("contactUserDepartment");
        this.contactExpertDepartment = extras.getString("contactExpertDepartment");
        this.title = extras.getString("title");
        this.cooperationTelNos = extras.getStringArrayList("cooperationTelNos");
        // Unchecked cast: the extra must be a List whose elements are SetAreaListModule, or using
        // it later fails.
        this.provinceList = (List<SetAreaListModule>) extras.getSerializable("provinceList");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_requirement_project_filing;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,title,true);
        //statusbar
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Views must be bound before loadData runs, because loadData sets the load view's state at
        // once.
        findViewId();
        switch (type){
            case 1:
            // Example: with type 2 the query carries lackType, the user name and the phone
            // numbers, with every other filter empty.
            case 2: loadData(lackType, contactUserName, cooperationTelNos,"", "", "", new ArrayList<SetAreaListModule>(),"");break;
            case 3: loadData(lackType, "", new ArrayList<>(), contactUnitName, "", "", new ArrayList<SetAreaListModule>(),"");break;
            case 4: loadData(lackType, "", new ArrayList<>(), contactUnitName, contactUserProductline, "", new ArrayList<SetAreaListModule>(),"");break;
            case 5: loadData(lackType, "", new ArrayList<>(), contactUnitName, "", contactUserDepartment, new ArrayList<SetAreaListModule>(),"");break;
            case 6: loadData(lackType, "", new ArrayList<>(), contactUnitName, "", "", provinceList,"");break;
        }
        initRefreshView();
        // The adapter made here is the one that receives the data when the query answers.
        setRecycleView();
    }

    private void findViewId() {
        msv_result_load_view = $(R.id.msv_result_load_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        tv_num_txt = $(R.id.tv_num_txt);
        // 1: error state view
        msv_result_load_view.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the switch from initViewsAndEvents, so a retry sends exactly the same
                // query as the first load.
                switch (type) {
                    case 1:
                    case 2: loadData(lackType, contactUserName,cooperationTelNos, "", "", "", new ArrayList<SetAreaListModule>(),"");break;
                    case 3: loadData(lackType, "", new ArrayList<>(), contactUnitName, "", "", new ArrayList<SetAreaListModule>(),"");break;
                    case 4: loadData(lackType, "", new ArrayList<>(), contactUnitName, contactUserProductline, "", new ArrayList<SetAreaListModule>(),"");break;
                    case 5: loadData(lackType, "", new ArrayList<>(), contactUnitName, "", contactUserDepartment, new ArrayList<SetAreaListModule>(),"");break;
                    case 6: loadData(lackType, "", new ArrayList<>(), contactUnitName, "", "", provinceList,"");break;
                }
            }
        });
    }

    private void setRecycleView() {
        // Gives any child view without layout params a full-width, content-height size.
        LinearLayoutManager llManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        };
        rlv_result_list_view.setLayoutManager(llManager);
        // mList starts empty and is what the list shows until loadData succeeds.
        requirementAdapter = new RequirementAdapter(mContext, mList);
        rlv_result_list_view.setAdapter(requirementAdapter);
        requirementAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int value, String message, int position, String extra, boolean result, Object model) {
                // Only value 200 from the adapter opens the next screen; every other value is
                // ignored.
                if(value==200){
                    switch (type){
                        case 1:
                        // Passes the same filters as the query for this mode, plus an empty remind
                        // tag, the title and a trailing 1.
                        case 2:JumpHelp.startRequirementProjectListActivity(RequirementProjectFilingActivity.this,lackType,contactUserName,cooperationTelNos,"","","",new ArrayList<SetAreaListModule>(),"",title,1);break;
                        case 3:JumpHelp.startRequirementProjectListActivity(RequirementProjectFilingActivity.this,lackType,"",new ArrayList<>(),contactUnitName,"","",new ArrayList<SetAreaListModule>(),"",title,1);break;
                        case 4:JumpHelp.startRequirementProjectListActivity(RequirementProjectFilingActivity.this,lackType,"",new ArrayList<>(),contactUnitName,contactUserProductline,"",new ArrayList<SetAreaListModule>(),"",title,1);break;
                        case 5:JumpHelp.startRequirementProjectListActivity(RequirementProjectFilingActivity.this,lackType,"",new ArrayList<>(),contactUnitName,"",contactUserDepartment,new ArrayList<SetAreaListModule>(),"",title,1);break;
                        case 6:JumpHelp.startRequirementProjectListActivity(RequirementProjectFilingActivity.this,lackType,"",new ArrayList<>(),contactUnitName,"","",provinceList,"",title,1);break;
                    }
                }
            }
        });
    }

    /**
     * Shows the loading state, then sends the archive query with the given filters. On an answer
     * it updates the count line and switches to content when the list has rows, or to empty when
     * it has none. A failure shows the error view. A null module leaves the loading state in
     * place. Callers pass empty strings and empty lists for the filters their mode does not use.
     */
    private void loadData(String lackClassifyName, String userName,List<String> cooperationTelNos, String cooperationUnitName, String cooperationUserProductline, String cooperationUserDepartment, List<SetAreaListModule> provinceList,String businessRemindTag) {
        // view states: 0 content, 1 error, 2 empty, 3 loading
        msv_result_load_view.setViewState(3);
        OARequestApi.queryCooperateArchive(lackClassifyName, userName,cooperationTelNos, cooperationUnitName, cooperationUserProductline, cooperationUserDepartment, provinceList,businessRemindTag, new BaseRequestApi.ResponseMoldel<GetProjectCountModule>() {
            @Override
            public void onSuccess(GetProjectCountModule module) {
                if (module != null) {
                    // Example: for a total of 12, the text reads 共, then 12 in bold 15px orange,
                    // then 条 and the title. SpanExtTagHandler renders the spanExt tags.
                    String numString = "<spanExt>"+"共"+"<spanExt style=\"font-weight:bold;font-size:15px;color:#FA6400\">"+module.getCooperateTotalNum()+"</spanExt>条"+title+"</spanExt>";
                    tv_num_txt.setText(Html.fromHtml(numString,null, new SpanExtTagHandler(mContext,null)));
                    // A non-empty count other than "0" adds a closing row marked end to a non-null
                    // list, carrying that count and the title. The row is added before the size
                    // check, so it alone is enough to show content.
                    if(module.getCooperateList()!=null&&!TextUtils.isEmpty(module.getCooperateProjectNum())&&!module.getCooperateProjectNum().equals("0")){
                        GetProjectCountModule.CooperateList cooperateList = new GetProjectCountModule.CooperateList();
                        cooperateList.setEnd(true);
                        cooperateList.setRecordInfo(module.getCooperateProjectNum());
                        cooperateList.setDepNames(title);
                        module.getCooperateList().add(cooperateList);
                    }
                    if(module.getCooperateList()!=null && module.getCooperateList().size()>0){
                        msv_result_load_view.setViewState(0);
                        // The adapter receives the server's list object itself, with any appended
                        // end row included.
                        requirementAdapter.setList(module.getCooperateList());
                    }else {
                        msv_result_load_view.setViewState(2);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure shows the error view, whose retry button repeats the same query.
                msv_result_load_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void initRefreshView() {
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.findFirstVisibleItemPosition();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
                    int mFirstCompletelyVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition();
                    int mLastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                    int mFirstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                    int mLastVisibleItemPosition = lm.findLastVisibleItemPosition();
                }
            }
        });
    }

    @Override
    public void OnClickButton(int value, final String message, int position, String extra, boolean result, Object model) {
        // Only value 1 is handled. A true result raises an objection; a false result cancels one.
        if(value==1){
            if(result){ //提出异议
                CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;对项目提出异议，必须写明理由，且系统会给项目备案人、备案人部门主任、商务部主任和李总发送短信通知。",
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;同时，该条项目备案将会标红且在“备案公示区”置顶展示，直到你取消异议。",
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;确定“提出异议”吗？", "left", "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the negative button opens the objection form, passing
                                // message and request code 1234. Every button dismisses the
                                // dialog.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        OAHelp.startRaiseObjectionsActivity(RequirementProjectFilingActivity.this,message,1234);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
            }else{  //取消异议
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确定要取消异议吗？", "center", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancels the objection for message. When the callback reports
                                // value 1, its extra text is shown as a toast with a duration of
                                // 1000.
                                RequestHelp.cancelObjection(RequirementProjectFilingActivity.this, message, "", new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int value, String message, int position, String extra, boolean result, Object model) {
                                        if (value == 1) {
                                            mToast.showMessage(extra, 1000);
                                        }
                                    }
                                });
                                break;
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result, including the one for request code 1234, straight to the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
