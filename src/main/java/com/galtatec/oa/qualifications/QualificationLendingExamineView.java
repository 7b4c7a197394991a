/*
 * A compound LinearLayout that inflates one lending-examine card and fills it from a
 * StampExamineModule bean plus an audit record. setData is the entry point: it writes the header,
 * picks pending or processed mode from typeFlag, calls setItemData for the detail rows, then fills
 * the audit-history RecyclerView and wires the approve and refuse buttons to
 * RequestHelp.auditProject. The view references used throughout are looked up once by findViewId
 * right after inflation. A finger lifted on the record list is forwarded as a click on the root
 * view, which opens the detail page through JumpHelp.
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
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;

import java.util.ArrayList;
import java.util.List;

public class QualificationLendingExamineView extends LinearLayout {

	private RecyclerView list_record;
	private LinearLayout view_bottom_btn_ext;
	private TextView tv_view_bottom_btn_ext_first;
	private TextView tv_view_bottom_btn_ext_second;
	private TextView tv_todo_list;
	private TextView tv_todo_list_item;
	private LinearLayout ll_record_more;
	private LinearLayout ll_record_more_retract;
	private LinearLayout ll_record_more_retract_two;
	private View view_bottom_line;

	private LinearLayout ll_root_view;
	private TextView tv_project_status_txt;
	private TextView tv_status;
	private TextView tv_rebut_list_item;
	private TextView tv_rebut_list;
	private LinearLayout ll_top_two;
	private LinearLayout ll_top_one;

	private Context mContext;
	private TextView tv_lending_company_name;
	private TextView tv_lending_status;
	private TextView tv_lending_department_name;
	private TextView tv_lending_name;
	private TextView tv_lending_use_time;
	private TextView tv_lending_loan_time;
	private TextView tv_lending_repay_time;
	private TextView tv_lending_reason;
	private LinearLayout ll_leading_user;

	/**
	 * Delegates to the two-argument constructor, which already stores the context and inflates the
	 * layout, so the reassignment here stores the same value.
	 */
	public QualificationLendingExamineView(Context context) {
		this(context, null);
		mContext = context;
	}

	public QualificationLendingExamineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * Neither this nor the four-argument constructor calls initView, so an instance built through
	 * them has no inflated children, null view fields and a null mContext.
	 */
	public QualificationLendingExamineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public QualificationLendingExamineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Inflating with this as parent attaches the layout's children to this view, which findViewId
	 * needs to locate them by id.
	 */
	private void initView() {
		inflate(mContext, R.layout.item_lending_examine, this);
		findViewId();
	}

	/**
	 * Returns early on a null bean, leaving whatever the rows showed before. Each empty field is
	 * shown as "—"; four rows are passed through TagTextView with an empty tag list and empty
	 * status, and the rest are set as plain text.
	 */
	private void setItemData(StampExamineModule bean, int typeFlag) {
		if (bean == null) {
			return;
		}

		tv_lending_company_name.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,
				TextUtils.isEmpty(bean.getBelongCompany()) ? "—" : bean.getBelongCompany(), new ArrayList<>(), "")));
		tv_lending_status.setText(TagTextView.makeSpannable(
				TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(bean.getLicenseType()) ? "—" : bean.getLicenseType(),
						new ArrayList<>(), "")));
		tv_lending_department_name.setText(TagTextView.makeSpannable(
				TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(bean.getDepName()) ? "—" : bean.getDepName(),
						new ArrayList<>(), "")));
		tv_lending_name.setText(TagTextView.makeSpannable(
				TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(bean.getFullName()) ? "—" : bean.getFullName(),
						new ArrayList<>(), "")));

		// "—" is shown alone when both ends are empty; if just one is set, the empty end is shown
		// as "—" on its side of "至".
		if (TextUtils.isEmpty(bean.getUseTime()) && TextUtils.isEmpty(bean.getEndTime())) {
			tv_lending_use_time.setText("—");
		} else {
			tv_lending_use_time.setText((TextUtils.isEmpty(bean.getUseTime()) ? "—" : bean.getUseTime()) + "至"
					+ (TextUtils.isEmpty(bean.getEndTime()) ? "—" : bean.getEndTime()));
		}

		tv_lending_loan_time.setText(TagTextView.makeSpannable(
				TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(bean.getIfSend()) ? "—" : bean.getIfSend(),
						new ArrayList<>(), "")));
		tv_lending_repay_time.setText(TextUtils.isEmpty(bean.getPredictTime()) ? "—" : bean.getPredictTime());
		tv_lending_reason.setText(TextUtils.isEmpty(bean.getNote()) ? "—" : bean.getNote());

		// Status colour is chosen by code: 1 and 7 get green, 2 gets red, and every other value,
		// including 3 to 6, falls to default and gets orange; each case also forces the badge
		// visible.
		tv_status.setText(bean.getStatusName());
		switch (bean.getStatus()) {
			case 1:
			case 7: {
				tv_status.setVisibility(VISIBLE);
				tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
				tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
			}
				break;

			case 2: {
				tv_status.setVisibility(VISIBLE);
				tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
				tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
			}
				break;
			case 3:
			case 4:
			case 5:

			case 6:
			default: {
				tv_status.setVisibility(VISIBLE);
				tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
				tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
			}
				break;
		}

	}

	public void setDataAdapter(SaveModInvoiceModule data, int position, boolean isLastItem) {

	}

	/**
	 * typeFlag 1 means pending and 2 means processed; any other value leaves signFlag at 0, so
	 * only the header, the detail rows and the button listeners are set.
	 */
	public void setData(StampExamineModule bean, ExamineApproveModule.ExamineChildList auditRecord, int typeFlag) {

		if (auditRecord != null) {
			// Html.fromHtml renders the module name in red between quotes, e.g. submitter A,
			// department B, module C gives A(B)提交的“C”. With a null auditRecord both this header
			// and the root click are skipped.
			tv_project_status_txt.setText(Html.fromHtml(auditRecord.getSubmitUserName() + "(" + auditRecord.getSubmitDepName() + ")"
					+ "提交的“<font color = '#F11F1F'>" + auditRecord.getModuleName() + "</font>" + "”"));
			ll_root_view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The anonymous listener captures bean, typeFlag and auditRecord from this
					// call, so each rebinding replaces it with one tied to the new data.
					JumpHelp.borrowQuality(bean.getId(),typeFlag,auditRecord.getId());
				}
			});
		}


		// signFlag copies typeFlag only for 1 and 2, which both also swap the top area from
		// ll_top_one to ll_top_two.
		int signFlag = 0;

		if (typeFlag == 1) {    //待处理
			signFlag = 1;
			ll_top_one.setVisibility(View.GONE);
			ll_top_two.setVisibility(View.VISIBLE);
		} else if (typeFlag == 2) {   //已处理
			signFlag = 2;
			ll_top_one.setVisibility(View.GONE);
			ll_top_two.setVisibility(View.VISIBLE);
		}

		setItemData(bean, typeFlag);

		if (signFlag == 1) { // 待處理
			ll_record_more_retract.setVisibility(View.GONE);
			ll_record_more_retract_two.setVisibility(View.GONE);
			tv_todo_list.setText("上一步审批记录：");

			// The previous step's record is shown only when it has a module code; its action word
			// is green for audit status 1 and red for 2, and any other status leaves the text from
			// an earlier binding while the row stays visible.
			if (auditRecord.getAuditRecord() != null) {

				tv_todo_list_item.setVisibility(VISIBLE);
				ll_record_more.setVisibility(VISIBLE);

				if (!TextUtils.isEmpty(auditRecord.getAuditRecord().getModuleCode())) {
					if (auditRecord.getAuditRecord().getAuditStatus() == 1) {
						tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName()
								+ "<strong><font color = '#34A854'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>"
								+ auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>"
								+ auditRecord.getAuditRecord().getAuditTarget() + "</font>" + "”"));
					} else if (auditRecord.getAuditRecord().getAuditStatus() == 2) {
						tv_todo_list_item.setText(Html.fromHtml(auditRecord.getAuditRecord().getAuditUserName()
								+ "<strong><font color = '#F11F1F'>" + auditRecord.getAuditRecord().getAuditAction() + "</font></strong>"
								+ auditRecord.getAuditRecord().getSubmitUserName() + "提交的“<font color = '#F11F1F'>"
								+ auditRecord.getAuditRecord().getAuditTarget() + "</font>" + "”"));
					}


				} else {
					// An empty module code counts as no record: "无" is shown and the more row is
					// hidden.
					tv_todo_list_item.setText("无");
					ll_record_more.setVisibility(View.GONE);
				}

			} else {
				tv_todo_list_item.setVisibility(VISIBLE);
				tv_todo_list_item.setText("无");
				ll_record_more.setVisibility(View.GONE);
			}

			// Pending mode lists every refusal record; a new adapter in mode "2" and a new layout
			// manager are created on each call.
			tv_rebut_list.setText(Html.fromHtml("该申请的" + "<font color='#F11F1F'>所有审批拒绝记录</font>" + "："));
			if (auditRecord.getAuditRefuseRecords() != null && auditRecord.getAuditRefuseRecords().size() > 0) {
				tv_rebut_list_item.setVisibility(View.GONE);
				list_record.setVisibility(View.VISIBLE);
				List<ExamineApproveModule.AuditRecord> listBuffer = auditRecord.getAuditRefuseRecords();
				RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, listBuffer, "2");
				LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
				mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

				//设置嵌套滑动
				list_record.setNestedScrollingEnabled(false);
				// With nested scrolling off, the list does not take nested scroll itself, so the
				// enclosing scrolling parent drives it.
				list_record.setLayoutManager(mLayoutManager);
				list_record.setAdapter(recordListAdapter);
			} else {
				tv_rebut_list_item.setVisibility(View.VISIBLE);
				tv_rebut_list_item.setText("无");
				list_record.setVisibility(View.GONE);
			}

			ll_record_more_retract.setVisibility(View.GONE);
			ll_record_more_retract_two.setVisibility(View.GONE);

			// Pending mode shows the approve and refuse bar and hides the lending-user row.
			view_bottom_btn_ext.setVisibility(View.VISIBLE);
			ll_leading_user.setVisibility(View.GONE);

		} else if (signFlag == 2) {  // 已處理
			ll_record_more.setVisibility(View.GONE);
			tv_todo_list.setVisibility(View.GONE);
			tv_rebut_list_item.setVisibility(View.GONE);


			// Processed mode lists this user's own audit records instead of refusals, with the
			// expand and collapse controls.
			tv_rebut_list.setText(Html.fromHtml("我对" + "<font color='#F11F1F'>该申请的所有审批记录</font>" + "："));
			if (auditRecord.getAuditRecords() != null && auditRecord.getAuditRecords().size() > 0) {


				// The expand button appears only when there are more than two records.
				if (auditRecord.getAuditRecords().size() <= 2) { // 没有加载更多按钮
					ll_record_more_retract_two.setVisibility(View.GONE);
				} else { // 有加载更多的按钮
					ll_record_more_retract_two.setVisibility(View.VISIBLE);

				}

				// Processed items take no action, so the button bar is hidden.
				view_bottom_btn_ext.setVisibility(GONE);

				list_record.setVisibility(VISIBLE);
				tv_todo_list_item.setVisibility(GONE);
				// The net result of these two lines is hidden; the collapse control appears only
				// after expanding.
				ll_record_more_retract.setVisibility(VISIBLE);
				ll_record_more_retract.setVisibility(GONE);


				List<ExamineApproveModule.AuditRecord> allRecords = auditRecord.getAuditRecords();
				List<ExamineApproveModule.AuditRecord> listBuffer = allRecords;
				// Only the first two records are shown at first. Example: five records give a
				// two-item subList, expanding shows all five and collapsing returns to the two;
				// subList is a view backed by allRecords.
				if (listBuffer.size() > 2) {
					listBuffer = listBuffer.subList(0, 2);
				}
				RecordListAdapter recordListAdapter = new RecordListAdapter(mContext, listBuffer, "2");
				LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
				mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

				//设置嵌套滑动
				list_record.setNestedScrollingEnabled(false);
				list_record.setLayoutManager(mLayoutManager);
				list_record.setAdapter(recordListAdapter);

				// An effectively final copy is needed because listBuffer is reassigned and the
				// anonymous listener below must capture it.
				List<ExamineApproveModule.AuditRecord> finalListBuffer = listBuffer;
				//展开
				ll_record_more_retract_two.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {

						ll_record_more_retract_two.setVisibility(GONE);
						ll_record_more_retract.setVisibility(VISIBLE);
						// setList swaps the adapter's data to the full list in place rather than
						// building a new adapter.
						recordListAdapter.setList(allRecords);

					}
				});
				//收起
				ll_record_more_retract.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ll_record_more_retract_two.setVisibility(VISIBLE);
						ll_record_more_retract.setVisibility(GONE);
						recordListAdapter.setList(finalListBuffer);
					}
				});
			} else {
				// With no records, "无" stands in for the list and both expand controls are hidden.
				tv_todo_list_item.setVisibility(View.VISIBLE);
				tv_todo_list_item.setText("无");
				list_record.setVisibility(View.GONE);
				ll_record_more_retract.setVisibility(View.GONE);
				ll_record_more_retract_two.setVisibility(View.GONE);

			}
			// INVISIBLE hides the bottom line but keeps its space in the layout.
			view_bottom_line.setVisibility(View.INVISIBLE);

			ll_leading_user.setVisibility(View.VISIBLE);

		}


		//====================button================
		//accept	通过
		//refuse	拒绝

		tv_view_bottom_btn_ext_first.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				//显示2个按钮

				CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "", "确定审批通过该申请吗？", "", "center",
						"取消", "确定", false, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogOne, int whichOne) {
								// Only the dialog's BUTTON_NEGATIVE result sends the approval,
								// with audit code "1", empty reason and an empty attachment list;
								// any button then dismisses the dialog. The result callback is
								// empty, so this view is not refreshed afterwards.
								switch (whichOne) {
									case DialogInterface.BUTTON_NEGATIVE:
										RequestHelp.auditProject(auditRecord.getId(), "1", "", "", new ArrayList<>(),
												new OnClickCallBackListener() {
													@Override
													public void OnClickButton(int code, String message, int position, String reason, boolean isChecked, Object data) {

													}
												});
										break;
								}
								dialogOne.dismiss();
							}
						});
			}
		});

		tv_view_bottom_btn_ext_second.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//显示2个按钮
				CommonAlertDialog.showDialogScrEdit(mContext, true, "确定拒绝吗？请填写理由", "", "取消", "确定", false,
						new OnClickCallBackListener() {
							@Override
							public void OnClickButton(int code, String message, int position, String reason, boolean isChecked, Object data) {

								// Any result from the edit dialog sends code "2" with the typed
								// reason; the code argument is not checked, and the empty result
								// callback leaves the card unchanged.
								RequestHelp.auditProject(auditRecord.getId(), "2", reason, "", new ArrayList<>(),
										new OnClickCallBackListener() {
											@Override
											public void OnClickButton(int code, String message, int position, String reason, boolean isChecked, Object data) {

											}
										});
							}
						});
			}
		});
	}


	/**
	 * Must run after inflate, since every lookup searches this view's children; each cast assumes
	 * the layout's view type for that id.
	 */
	private void findViewId() {

		tv_project_status_txt = (TextView) findViewById(R.id.tv_project_status_txt);

		ll_top_two = (LinearLayout) findViewById(R.id.ll_top_two);
		ll_top_one = (LinearLayout) findViewById(R.id.ll_top_one);

		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_rebut_list = (TextView) findViewById(R.id.tv_rebut_list);
		tv_rebut_list_item = (TextView) findViewById(R.id.tv_rebut_list_item);
		list_record = (RecyclerView) findViewById(R.id.list_record);
		view_bottom_btn_ext = (LinearLayout) findViewById(R.id.view_bottom_btn_ext);
		tv_view_bottom_btn_ext_first = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_first);
		tv_view_bottom_btn_ext_second = (TextView) findViewById(R.id.tv_view_bottom_btn_ext_second);
		tv_todo_list = (TextView) findViewById(R.id.tv_todo_list);
		tv_todo_list_item = (TextView) findViewById(R.id.tv_todo_list_item);

		ll_record_more = (LinearLayout) findViewById(R.id.ll_record_more);
		ll_record_more_retract = (LinearLayout) findViewById(R.id.ll_record_more_retract);
		ll_record_more_retract_two = (LinearLayout) findViewById(R.id.ll_record_more_retract_two);

		view_bottom_line = (View) findViewById(R.id.view_bottom_line);
		tv_lending_company_name = (TextView) findViewById(R.id.tv_lending_company_name);
		tv_lending_status = (TextView) findViewById(R.id.tv_lending_status);
		tv_lending_department_name = (TextView) findViewById(R.id.tv_lending_department_name);
		tv_lending_name = (TextView) findViewById(R.id.tv_lending_name);
		tv_lending_use_time = (TextView) findViewById(R.id.tv_lending_use_time);
		tv_lending_loan_time = (TextView) findViewById(R.id.tv_lending_loan_time);
		tv_lending_repay_time = (TextView) findViewById(R.id.tv_lending_repay_time);
		tv_lending_reason = (TextView) findViewById(R.id.tv_lending_reason);

		ll_leading_user = (LinearLayout) findViewById(R.id.ll_leading_user);

		ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);
		// Returning false lets the RecyclerView still handle every event itself; on ACTION_UP the
		// root's click listener from setData fires, which exists only once setData has run with a
		// non-null audit record.
		list_record.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ll_root_view.performClick();
			}
			return false;
		});
	}


}
