/*
 * Shows the details of one filing record, fetched by the id from the launching extras, and offers
 * edit and delete actions on it. findViewId binds the views, wires the retry button, starts the
 * first LoadData, and then wires the edit and delete buttons. LoadData fills ten text views from
 * the response or switches to the error state. The id_2 field is shared by loading, editing and
 * deleting. Events 1276 and 1277 trigger a reload, while a successful delete posts event 1278 and
 * closes the screen.
 */
package com.galtatec.oa.archive.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

public class ExpertFilingDetailsActivity extends BaseActivity {

    private LinearLayout ll_btn_view;
    private TextView tv_first_text;
    private TextView tv_second_text;
    private TextView tv_third_text;
    private TextView tv_fourth_text;
    private TextView tv_fifth_text;
    private TextView tv_sixth_text;
    private TextView tv_seventh_text;
    private TextView tv_eighth_text;
    private TextView tv_ninth_text;
    private TextView tv_tenth_text;
    private MultiStateView multiStateView;
    /**
     * Makes the loading state appear only on the first request; later reloads from retry or events
     * keep the current view until the result arrives.
     */
    private boolean isloadeddetail = false;
    private String id_2 = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when the "id" key is absent, replacing the empty default.
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_expert_filingdetails;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar(mTitleBarView, "备案详情", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Besides binding views, findViewId also fires the first data request.
        findViewId();
    }


    public void LoadData() {
        if (!isloadeddetail) {
            // 3: loading state
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        // onTokenFail is empty, so on a token failure the view stays in whatever state it was,
        // such as loading.
        OARequestApi.getProjectArchive(id_2, new BaseRequestApi.ResponseMoldel<ArchiveListChildModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(final ArchiveListChildModule resultList) {
                // Only the recorder name gets the dash placeholder; the department name is used
                // raw. Department "A" with an empty recorder gives "A-—", and a null department
                // gives "null-…" through string concatenation.
                tv_first_text.setText(resultList.getDepName() + "-" +  (TextUtils.isEmpty(resultList.getRecordUserName()) ? "—" : resultList.getRecordUserName()));
                tv_second_text.setText(TextUtils.isEmpty(resultList.getRecordDate()) ? "—" : resultList.getRecordDate());
                tv_third_text.setText(TextUtils.isEmpty(resultList.getArchiveUserName()) ? "—" : resultList.getArchiveUserName());
                // Clears any listener from an earlier load so a stale phone dialog does not
                // survive when numbers are now hidden or empty.
                tv_fourth_text.setOnClickListener(null);
                if (resultList.isViewPermission()) {
                    // getTelNos must return a non-null list here, since isEmpty is called on it
                    // directly.
                    if (resultList.getTelNos().isEmpty()) {
                        tv_fourth_text.setText("—");
                    } else {
                        // The list is joined into one line for display, while the click opens the
                        // full list in a dialog.
                        tv_fourth_text.setText(ListToString.listToString(resultList.getTelNos()));
                        tv_fourth_text.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                CommonAlertDialog.showDialogMorePhone(mContext, "电话号码", resultList.getTelNos(), "", "知道了", false, null);
                            }
                        });
                    }
                    tv_fourth_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                } else {

                    // Without view permission, the field shows a notice in an accent colour and
                    // stays non-clickable because of the reset above.
                    tv_fourth_text.setText("电话仅备案人可见");
                    tv_fourth_text.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                }
                // The button row is driven by isTelNoView, a separate flag from isViewPermission,
                // so the two can differ.
                if (resultList.isTelNoView()) {
                    ll_btn_view.setVisibility(View.VISIBLE);
                } else {
                    ll_btn_view.setVisibility(View.GONE);
                }
                // TextUtils.isEmpty is true for both null and "", so either case shows the dash.
                tv_fifth_text.setText(TextUtils.isEmpty(resultList.getArchiveName()) ? "—" : resultList.getArchiveName());
                tv_sixth_text.setText(TextUtils.isEmpty(resultList.getArchiveDepartmentName()) ? "—" : resultList.getArchiveDepartmentName());
                tv_seventh_text.setText(TextUtils.isEmpty(resultList.getArchiveExpertPostName()) ? "—" : resultList.getArchiveExpertPostName());
                tv_eighth_text.setText(TextUtils.isEmpty(resultList.getArchiveExpertTitleName()) ? "—" : resultList.getArchiveExpertTitleName());
                tv_ninth_text.setText(TextUtils.isEmpty(resultList.getArchiveExpertSpeciality()) ? "—" : resultList.getArchiveExpertSpeciality());
                tv_tenth_text.setText(TextUtils.isEmpty(resultList.getArchiveRemark()) ? "—" : resultList.getArchiveRemark());

                // 0: content state
                multiStateView.setViewState(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                // 1: error state
                multiStateView.setViewState(1);
            }
        });
    }

    private void findViewId() {
        multiStateView = (MultiStateView) $(R.id.msv_result_load_view);
        tv_first_text = (TextView) $(R.id.tv_first_text);
        tv_second_text = (TextView) $(R.id.tv_second_text);
        tv_third_text = (TextView) $(R.id.tv_third_text);
        tv_fourth_text = (TextView) $(R.id.tv_fourth_text);
        tv_fifth_text = (TextView) $(R.id.tv_fifth_text);
        tv_sixth_text = (TextView) $(R.id.tv_sixth_text);
        tv_seventh_text = (TextView) $(R.id.tv_seventh_text);
        tv_eighth_text = (TextView) $(R.id.tv_eighth_text);
        tv_ninth_text = (TextView) $(R.id.tv_ninth_text);
        tv_tenth_text = (TextView) $(R.id.tv_tenth_text);
        ll_btn_view = (LinearLayout) $(R.id.ll_btn_view);

        // View index 1 is the error view; its retry button repeats the whole request.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadData();
            }
        });

        // Runs only after every view is bound, because the success callback writes to all of them.
        LoadData();

        $(R.id.tv_edit_filing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filing editor for the same record id.
                JumpHelp.startArchiveNewFilingActivity(id_2, "2");
            }
        });

        $(R.id.tv_delete_filing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback reports position 1 as success; any other position leaves the
                // activity open with no message.
                RequestHelp.deleteArchive(ExpertFilingDetailsActivity.this, id_2, 2, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int position, String text, int type, String id, boolean isChoose, Object msg) {
                        if (position == 1) {
                            mToast.showMessage("删除成功", 1000);
                            // Posts event 1278 before finishing so that listeners are notified
                            // while this screen closes.
                            EventBus.getDefault().post(new EventCenter<String>(1278));
                            finish();
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // After base handling, only codes 1276 and 1277 reload the details; all other codes are
        // ignored here.
        switch (eventCenter.getEventCode()) {
            case 1276:
            case 1277:
                LoadData();
                break;
        }
    }
}
