/*
 * Renders one seal-use approval item in a list. The LinearLayout inflates its layout once, caches
 * its child views, and is then filled by setData. setData writes the request details through
 * setItemData. Then, by its status argument, it shows one of two layouts. The pending layout has
 * the previous audit step, all refusal records, and approve and refuse buttons. The handled layout
 * has the user's own audit records, collapsed to two, with expand and collapse links. Tapping the
 * root, or lifting a finger inside the record list, calls JumpHelp.writeStamp, and the two buttons
 * send a decision through RequestHelp.auditProject with the approval item's id.
 */
package com.galtatec.oa.qualifications;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.RecordListAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;

import java.util.ArrayList;
import java.util.List;

public class StampExamineView extends LinearLayout {

    /**
     * Context used for inflating, resource lookups, list adapters and dialogs; only the one- and
     * two-argument constructors set it.
     */
    private Context mContext;
    /**
     * Header line that setData builds from the submitter's name, department and module name, with
     * the module name in #F11F1F.
     */
    private TextView tv_project_status_txt;
    /**
     * For status 1 and for status 2, setData hides ll_top_one and shows ll_top_two.
     */
    private LinearLayout ll_top_two;
    private LinearLayout ll_top_one;
    private TextView tv_status;
    /**
     * Label above the refusal list in the pending state, or above the user's own records in the
     * handled state; tv_rebut_list_item shows "无" when the pending refusal list is empty.
     */
    private TextView tv_rebut_list;
    private TextView tv_rebut_list_item;
    /**
     * Shared by both states: it holds refusal records when pending and the user's own audit
     * records when handled. It gets a new adapter and layout manager on each setData call.
     */
    private RecyclerView list_record;
    private LinearLayout view_bottom_btn_ext;
    private TextView tv_view_bottom_btn_ext_first;
    private TextView tv_view_bottom_btn_ext_second;
    private TextView tv_todo_list;
    private TextView tv_todo_list_item;
    private LinearLayout ll_record_more;
    /**
     * ll_record_more_retract collapses the handled list back to two records, and
     * ll_record_more_retract_two expands it to all records; each tap hides the link that was
     * tapped and shows the other.
     */
    private LinearLayout ll_record_more_retract;
    private LinearLayout ll_record_more_retract_two;
    private View view_bottom_line;
    private TextView tv_company_name;
    private TextView tv_stamp_status;
    private TextView tv_stamp_department_name;
    private TextView tv_stamp_time;
    private TextView tv_stamp_reason;
    private TextView tv_stamp_name;
    /**
     * Shown only in the handled state and hidden in the pending state.
     */
    private LinearLayout ll_stamp_user;
    private LinearLayout ll_root_view;

    /**
     * Delegates to the two-argument constructor, which already sets mContext and inflates the
     * layout, so the assignment after it stores the same value again.
     */
    public StampExamineView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Runs initView here, so the child view fields exist before setData, which uses them directly.
     */
    public StampExamineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public StampExamineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StampExamineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflating with this view as root attaches the layout's children to it; findViewId must come
     * after this, because it looks the ids up among those children.
     */
    private void initView() {
        inflate(mContext, R.layout.item_stamp_examine, this);
        findViewId();
    }

    /**
     * Fills the request detail rows and returns at once on a null module, leaving any earlier text
     * in place. TextUtils.isEmpty is true for null, so each field falls back to "" and the tag
     * builder never receives null.
     */
    private void setItemData(StampExamineModule module, int status) {
        if (module == null) {
            return;
        }
        
        tv_company_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getBelongCompany()) ? "" : module.getBelongCompany(), new ArrayList<>(), "")));
        tv_stamp_status.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getSealType()) ? "" : module.getSealType(), new ArrayList<>(), "")));
        tv_stamp_department_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getDepName()) ? "" : module.getDepName(), new ArrayList<>(), "")));
        tv_stamp_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getFullName()) ? "" : module.getFullName(), new ArrayList<>(), "")));
        tv_stamp_reason.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(module.getNote()) ? "" : module.getNote(), new ArrayList<>(), "")));
        // The use time is set as plain text rather than through the tag builder.
        tv_stamp_time.setText(!TextUtils.isEmpty(module.getUseTime()) ? module.getUseTime() : "");

        // 记录状态
        tv_status.setText(module.getStatusName());
        // The badge follows the module's own status, not the status argument. Statuses 1 and 7 use
        // the 34A854 colour and background, 2 uses F11F1F, and any other value uses FA6400; every
        // case makes the badge visible.
        switch (module.getStatus()) {
            case 1:
            case 7:
                tv_status.setVisibility(VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                break;
            case 2:
                tv_status.setVisibility(VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                break;
            default:
                tv_status.setVisibility(VISIBLE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                break;
        }
    }
    
    /**
    * 设置适配器数据
    */
    public void setDataAdapter(StampExamineModule bean, int position, boolean status){
        
    }

    /**
     * Any status other than 1 or 2 leaves statusView at 0, so only the header, the detail rows and
     * the button listeners are set. The status 1 and 2 branches read examineChildList directly, so
     * it must be non-null for those values.
     */
    public void setData(StampExamineModule bean, ExamineApproveModule.ExamineChildList examineChildList, int status) {
        if (examineChildList != null) {
            // Html.fromHtml turns the font tag into a coloured span. For example, submitter A in
            // department B with module C reads A(B)提交的“C”, with C in #F11F1F.
            tv_project_status_txt.setText(Html.fromHtml(examineChildList.getSubmitUserName() + "(" + examineChildList.getSubmitDepName() + ")" + "提交的“<font color = '#F11F1F'>" + examineChildList.getModuleName() + "</font>”"));

            //整体点击事件
            ll_root_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the seal request id, the status argument and the approval item id to
                    // JumpHelp.writeStamp; the anonymous listener keeps the values from this call.
                    JumpHelp.writeStamp(bean.getId(), status, examineChildList.getId());
                }
            });
        }
        //1 待处理 2已处理
        int statusView = 0;

        // Both branches set the same visibility and differ only in the statusView value that picks
        // the detail branch below.
        if (status == 1) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            statusView = 1;
        } else if (status == 2) {
            ll_top_one.setVisibility(GONE);
            ll_top_two.setVisibility(VISIBLE);
            statusView = 2;
        }

        //用印申请详细
        setItemData(bean, status);

        if (statusView == 1) {
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);

            // Pending: shows the audit step before this one. A present record with a non-empty
            // module code gets a formatted line. A missing record or an empty module code shows
            // "无" and hides ll_record_more.
            tv_todo_list.setText("上一步审批记录：");
            if (examineChildList.getAuditRecord() != null) {
                tv_todo_list_item.setVisibility(VISIBLE);
                ll_record_more.setVisibility(VISIBLE);

                if (!TextUtils.isEmpty(examineChildList.getAuditRecord().getModuleCode())) {

                    // Only audit statuses 1 and 2 write text here. The action is bold in #34A854
                    // for 1 and in #F11F1F for 2, followed by the submitter and then the target in
                    // red. For example, auditor X, action Y, submitter Z and target T read
                    // XYZ提交的“T”.
                    if (examineChildList.getAuditRecord().getAuditStatus() == 1) {
                        tv_todo_list_item.setText(Html.fromHtml(examineChildList.getAuditRecord().getAuditUserName()
                                + "<strong><font color = '#34A854'>" + examineChildList.getAuditRecord().getAuditAction() + "</font></strong>"
                                + examineChildList.getAuditRecord().getSubmitUserName()
                                + "提交的“<font color = '#F11F1F'>" + examineChildList.getAuditRecord().getAuditTarget() + "</font>”"));
                    } else if (examineChildList.getAuditRecord().getAuditStatus() == 2) {
                        tv_todo_list_item.setText(Html.fromHtml(examineChildList.getAuditRecord().getAuditUserName()
                                + "<strong><font color = '#F11F1F'>" + examineChildList.getAuditRecord().getAuditAction() + "</font></strong>"
                                + examineChildList.getAuditRecord().getSubmitUserName()
                                + "提交的“<font color = '#F11F1F'>" + examineChildList.getAuditRecord().getAuditTarget() + "</font>”"));
                    }
                } else {
                    tv_todo_list_item.setText("无");
                    ll_record_more.setVisibility(GONE);
                }

            } else {
                tv_todo_list_item.setVisibility(VISIBLE);
                tv_todo_list_item.setText("无");
                ll_record_more.setVisibility(GONE);
            }

            tv_rebut_list.setText(Html.fromHtml("该申请的<font color='#F11F1F'>所有审批拒绝记录</font>："));

            // A null or empty refusal list shows "无" in place of the RecyclerView.
            if (examineChildList.getAuditRefuseRecords() != null && examineChildList.getAuditRefuseRecords().size() > 0) {
                tv_rebut_list_item.setVisibility(GONE);
                list_record.setVisibility(VISIBLE);

                List<ExamineApproveModule.AuditRecord> list = examineChildList.getAuditRefuseRecords();
                final RecordListAdapter adapter = new RecordListAdapter(mContext, list, "2");
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                // Turning nested scrolling off keeps the list from scrolling on its own inside the
                // scrolling parent, so the page scrolls as one.
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(adapter);
            } else {
                tv_rebut_list_item.setVisibility(VISIBLE);
                tv_rebut_list_item.setText("无");
                list_record.setVisibility(GONE);
            }

            // Repeats the hiding done at the top of the branch; the pending state never shows the
            // expand and collapse links.
            ll_record_more_retract.setVisibility(GONE);
            ll_record_more_retract_two.setVisibility(GONE);

            //显示底部按钮
            view_bottom_btn_ext.setVisibility(VISIBLE);

            ll_stamp_user.setVisibility(GONE);
        } else if (statusView == 2) {
            ll_record_more.setVisibility(GONE);
            tv_todo_list.setVisibility(GONE);
            tv_rebut_list_item.setVisibility(GONE);

            tv_rebut_list.setText(Html.fromHtml("我对<font color='#F11F1F'>该申请的所有审批记录</font>："));

            // Handled: the list starts with at most the first two records. For example, with 5
            // records it shows 2 and the expand link is visible; with 2 or fewer it shows them all
            // and no link.
            if (examineChildList.getAuditRecords() != null && examineChildList.getAuditRecords().size() > 0) {
                // The expand link appears only when there are more than two records.
                if (examineChildList.getAuditRecords().size() <= 2) {
                    ll_record_more_retract_two.setVisibility(GONE);
                } else {
                    ll_record_more_retract_two.setVisibility(VISIBLE);
                }
                view_bottom_btn_ext.setVisibility(GONE);

                list_record.setVisibility(VISIBLE);
                tv_todo_list_item.setVisibility(GONE);
                // The collapse link is made visible and then hidden on the next line, so it starts
                // hidden.
                ll_record_more_retract.setVisibility(VISIBLE);

                ll_record_more_retract.setVisibility(View.GONE);

                List<ExamineApproveModule.AuditRecord> list = examineChildList.getAuditRecords();
                final List<ExamineApproveModule.AuditRecord> itemList;
                if (list.size() > 2) {
                    // subList gives a view of list covering indices 0 and 1 rather than a new
                    // list.
                    itemList = list.subList(0, 2);
                } else {
                    itemList = list;
                }
                final RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, itemList, "2");
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                list_record.setNestedScrollingEnabled(false);
                list_record.setLayoutManager(manager);
                list_record.setAdapter(recordListAdapter);

                // Expand: swaps which link is visible and gives the adapter the full list.
                ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(View.GONE);
                        ll_record_more_retract.setVisibility(View.VISIBLE);

                        //展开全部记录
                        recordListAdapter.setList(list);
                    }
                });

                // Collapse: swaps the links back and rebuilds the two-record sublist the same way
                // as the first display.
                ll_record_more_retract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_record_more_retract_two.setVisibility(View.VISIBLE);
                        ll_record_more_retract.setVisibility(View.GONE);

                        List<ExamineApproveModule.AuditRecord> itemList;
                        if (list.size() > 2) {
                            itemList = list.subList(0, 2);
                        } else {
                            itemList = list;
                        }
                        //更新数据
                        recordListAdapter.setList(itemList);
                    }
                });
            } else {
                // With no own records, tv_todo_list_item shows "无", and the list and both links
                // are hidden; view_bottom_btn_ext is not changed on this path.
                tv_todo_list_item.setVisibility(VISIBLE);
                tv_todo_list_item.setText("无");
                list_record.setVisibility(GONE);
                ll_record_more_retract.setVisibility(GONE);
                ll_record_more_retract_two.setVisibility(GONE);
            }

            // INVISIBLE hides the divider but keeps its space in the layout.
            view_bottom_line.setVisibility(View.INVISIBLE);

            ll_stamp_user.setVisibility(VISIBLE);
        }

        // The button listeners are attached on every call, whatever the status. The button bar is
        // made visible only in the pending branch and is hidden in the handled branch when records
        // exist.
        tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogScr2(mContext, true,
                        "友情提示",
                        "",
                        "确定审批通过该申请吗？",
                        "",
                        "center",
                        "取消",
                        "确定",
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Decision "1" is sent only when the dialog reports
                                // BUTTON_NEGATIVE, and the dialog is dismissed for every button.
                                // The request callback is empty, so this view is not updated from
                                // its result.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    RequestHelp.auditProject(examineChildList.getId(), "1", "", "", new ArrayList<>(), new OnClickCallBackListener() {
                                        @Override
                                        public void OnClickButton(int type, String string, int integer, String number, boolean parameter, Object object) {

                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        tv_view_bottom_btn_ext_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogScrEdit(mContext, true,
                        "确定拒绝吗？请填写理由",
                        "",
                        "取消",
                        "确定",
                        false, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int type, String string, int integer, String number, boolean parameter, Object object) {
                                // Sends decision "2" for the same approval item, passing along the
                                // number value that the dialog callback delivers.
                                RequestHelp.auditProject(examineChildList.getId(), "2", number, "", new ArrayList<>(), new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int type, String string, int integer, String number, boolean parameter, Object object) {

                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
    * 查找控件ID
    */
    private void findViewId() {
        // Each lookup searches this view's inflated children, so an id absent from the layout
        // leaves its field null.
        tv_project_status_txt = findViewById(R.id.tv_project_status_txt);
        ll_top_two = findViewById(R.id.ll_top_two);
        ll_top_one = findViewById(R.id.ll_top_one);

        tv_status = findViewById(R.id.tv_status);

        tv_rebut_list = findViewById(R.id.tv_rebut_list);
        tv_rebut_list_item = findViewById(R.id.tv_rebut_list_item);
        list_record = findViewById(R.id.list_record);
        view_bottom_btn_ext = findViewById(R.id.view_bottom_btn_ext);
        tv_view_bottom_btn_ext_first = findViewById(R.id.tv_view_bottom_btn_ext_first);
        tv_view_bottom_btn_ext_second = findViewById(R.id.tv_view_bottom_btn_ext_second);
        tv_todo_list = findViewById(R.id.tv_todo_list);
        tv_todo_list_item = findViewById(R.id.tv_todo_list_item);
        ll_record_more = findViewById(R.id.ll_record_more);
        ll_record_more_retract = findViewById(R.id.ll_record_more_retract);
        ll_record_more_retract_two = findViewById(R.id.ll_record_more_retract_two);
        view_bottom_line = findViewById(R.id.view_bottom_line);

        tv_company_name = findViewById(R.id.tv_company_name);
        tv_stamp_status = findViewById(R.id.tv_stamp_status);
        tv_stamp_department_name = findViewById(R.id.tv_stamp_department_name);
        tv_stamp_time = findViewById(R.id.tv_stamp_time);
        tv_stamp_reason = findViewById(R.id.tv_stamp_reason);
        tv_stamp_name = findViewById(R.id.tv_stamp_name);
        ll_stamp_user = findViewById(R.id.ll_stamp_user);

        ll_root_view = findViewById(R.id.ll_root_view);
        
        // 列表内抬起手指时转发为整体点击
        list_record.setOnTouchListener((v, event) -> {
            // Only ACTION_UP triggers the root's click listener, which setData sets only when
            // examineChildList is non-null. Returning false leaves the event unconsumed, so the
            // RecyclerView still handles it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root_view.performClick();
            }

            return false;
        });
    }
}
