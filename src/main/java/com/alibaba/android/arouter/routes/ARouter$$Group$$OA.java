package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtatec.oa.archive.ui.ArchiveFilingListHomeActivity;
import com.galtatec.oa.archive.ui.ArchiveNewFilingActivity;
import com.galtatec.oa.archive.ui.ArchiveSearchRecordActivity;
import com.galtatec.oa.archive.ui.EnterpriseArchivesListActivity;
import com.galtatec.oa.archive.ui.EnterpriseFilingDetailsActivity;
import com.galtatec.oa.archive.ui.ExpertArchivesActivity;
import com.galtatec.oa.archive.ui.ExpertFilingDetailsActivity;
import com.galtatec.oa.invoice.InvoicingRecordsActivity;
import com.galtatec.oa.invoice.activity.ExamineApproveListActivity;
import com.galtatec.oa.invoice.activity.WriteInvoiceActivity;
import com.galtatec.oa.invoice.activity.WriteInvoiceInputActivity;
import com.galtatec.oa.invoice_e.InvoicingElectronicActivity;
import com.galtatec.oa.invoice_e.InvoicingElectronicHomeActivity;
import com.galtatec.oa.invoice_e.InvoicingElectronicMineActivity;
import com.galtatec.oa.loans.AccountByUnitNameActivity;
import com.galtatec.oa.loans.ApprovalRejectionActivity;
import com.galtatec.oa.loans.ApprovedLoansActivity;
import com.galtatec.oa.loans.ApprovedLoansGoujiActivity;
import com.galtatec.oa.loans.ApprovedLoansSubmitActivity;
import com.galtatec.oa.loans.ReturnTicketActivity;
import com.galtatec.oa.lock.ui.AddLockActivity;
import com.galtatec.oa.lock.ui.ArchiveLockListHomeActivity;
import com.galtatec.oa.lock.ui.LockListOfVariousTypesActivity;
import com.galtatec.oa.lock.ui.LockListOfVariousTypesSearchActivity;
import com.galtatec.oa.market.MarketDevelopmentFeeListActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementListActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementTimeActivity;
import com.galtatec.oa.my_project.activity.MyProjectManagementTwoActivity;
import com.galtatec.oa.my_project.activity.RequirementProjectListActivity;
import com.galtatec.oa.payment_received.activity.ClaimedActivity;
import com.galtatec.oa.payment_received.activity.ClaimedDetailsActivity;
import com.galtatec.oa.payment_received.activity.ClaimedDetailsTwoActivity;
import com.galtatec.oa.payment_received.activity.ClaimedYearActivity;
import com.galtatec.oa.payment_received.activity.UnclaimedActivity;
import com.galtatec.oa.qualifications.ExamineQualificationsListActivity;
import com.galtatec.oa.refund.InputRefundActivity;
import com.galtatec.oa.refund.RefundDetailsActivity;
import com.galtatec.oa.reimbursement.ReimbursementRecordsActivity;
import com.galtatec.oa.reimbursement.ReimbursementRecordsYearActivity;
import com.galtatec.oa.reimbursement.ReimbursementRejectionActivity;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.reimbursement.SubmitExpenseAccountActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.activity.AcceptContractActivity;
import com.galtatec.oa.ui.activity.ApplyForClosureActivity;
import com.galtatec.oa.ui.activity.ApprovalSummaryActivity;
import com.galtatec.oa.ui.activity.ChooseCompanyListActivity;
import com.galtatec.oa.ui.activity.ChooseProjectByNameActivity;
import com.galtatec.oa.ui.activity.CollectionPaymentSearchActivity;
import com.galtatec.oa.ui.activity.ExamineSearchActivity;
import com.galtatec.oa.ui.activity.FilingWranAndAttetionActivity;
import com.galtatec.oa.ui.activity.HistoryProjectListActivity;
import com.galtatec.oa.ui.activity.MarketDevelopmentFeeActivity;
import com.galtatec.oa.ui.activity.NewFilingChooseActivity;
import com.galtatec.oa.ui.activity.OverpayFilingActivity;
import com.galtatec.oa.ui.activity.PhoneBookActivity;
import com.galtatec.oa.ui.activity.ProjectFilingAndPublicityAreaActivity;
import com.galtatec.oa.ui.activity.ProjectFilingAndPublicityAreaGroupActivity;
import com.galtatec.oa.ui.activity.ProjectFilingAndPublicityAreaGroupTwoActivity;
import com.galtatec.oa.ui.activity.ProjectFilingAreaTimeListActivity;
import com.galtatec.oa.ui.activity.ProjectSearch2Activity;
import com.galtatec.oa.ui.activity.ProjectSearchActivity;
import com.galtatec.oa.ui.activity.RaiseObjectionsActivity;
import com.galtatec.oa.ui.activity.RealTimeRetrievalActivity;
import com.galtatec.oa.ui.activity.RealTimeRetrievalClientActivity;
import com.galtatec.oa.ui.activity.RequirementProjectFilingActivity;
import com.galtatec.oa.ui.activity.SingProjectSearchActivity;
import com.galtatec.oa.ui.activity.SingleFilingActivity;
import com.galtatec.oa.ui.activity.StrategicConferenceActivity;
import com.galtatec.oa.ui.activity.ToDoListActivity;
import com.galtatec.oa.ui.activity.UploadMeetingMaterialsActivity;

import java.util.Map;

/**
 * Implements IRouteGroup, the interface through which the router asks one group to add its routes
 * to a shared table. The class has no fields, so every call produces exactly the same entries.
 */
public class ARouter$$Group$$OA implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry uses the same arguments to RouteMeta.build, in this order. RouteType.ACTIVITY
    // says the destination is an Activity to be started. Next come the destination class, the
    // stored path, the group "oa", null for the parameter-type map (no parameter types are
    // recorded), priority -1, and -2147483648 (Integer.MIN_VALUE) as the extra value. The map key
    // keeps the mixed case, for example "/OA/AcceptContractActivity", while the stored path is
    // lowercased, for example "/oa/acceptcontractactivity".
    atlas.put("/OA/AcceptContractActivity", RouteMeta.build(RouteType.ACTIVITY, AcceptContractActivity.class, "/oa/acceptcontractactivity", "oa", null, -1, -2147483648));
    // Entries are sorted by key in character-code order, not grouped by package. This class comes
    // from the loans package, while the entry above comes from ui.activity. Lookup does not depend
    // on this order, because each key appears once, but keeping the order puts an accidental
    // second entry for the same key right next to the first.
    atlas.put("/OA/AccountByUnitNameActivity", RouteMeta.build(RouteType.ACTIVITY, AccountByUnitNameActivity.class, "/oa/accountbyunitnameactivity", "oa", null, -1, -2147483648));
    // Referencing a class literal here ties this registry to that class at compile time: deleting
    // or renaming AddLockActivity without updating this line and its import stops the build. A
    // missing entry, by contrast, only shows up at runtime, when no route is found.
    atlas.put("/OA/AddLockActivity", RouteMeta.build(RouteType.ACTIVITY, AddLockActivity.class, "/oa/addlockactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ApplyForClosureActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyForClosureActivity.class, "/oa/applyforclosureactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ApprovalRejectionActivity", RouteMeta.build(RouteType.ACTIVITY, ApprovalRejectionActivity.class, "/oa/approvalrejectionactivity", "oa", null, -1, -2147483648));
    // The key must match the path string callers navigate with exactly, including the "/OA/"
    // prefix and the capitalisation of the class-name segment.
    atlas.put("/OA/ApprovalSummaryActivity", RouteMeta.build(RouteType.ACTIVITY, ApprovalSummaryActivity.class, "/oa/approvalsummaryactivity", "oa", null, -1, -2147483648));
    // Three loans screens share the "ApprovedLoans" prefix, so the plain name sorts first and the
    // longer variants follow it.
    atlas.put("/OA/ApprovedLoansActivity", RouteMeta.build(RouteType.ACTIVITY, ApprovedLoansActivity.class, "/oa/approvedloansactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ApprovedLoansGoujiActivity", RouteMeta.build(RouteType.ACTIVITY, ApprovedLoansGoujiActivity.class, "/oa/approvedloansgoujiactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ApprovedLoansSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, ApprovedLoansSubmitActivity.class, "/oa/approvedloanssubmitactivity", "oa", null, -1, -2147483648));
    // The archive and lock screens come from two packages, archive.ui and lock.ui. Their keys
    // begin with "Archive" in both cases, so they interleave here by key.
    atlas.put("/OA/ArchiveFilingListHomeActivity", RouteMeta.build(RouteType.ACTIVITY, ArchiveFilingListHomeActivity.class, "/oa/archivefilinglisthomeactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ArchiveLockListHomeActivity", RouteMeta.build(RouteType.ACTIVITY, ArchiveLockListHomeActivity.class, "/oa/archivelocklisthomeactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ArchiveNewFilingActivity", RouteMeta.build(RouteType.ACTIVITY, ArchiveNewFilingActivity.class, "/oa/archivenewfilingactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ArchiveSearchRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ArchiveSearchRecordActivity.class, "/oa/archivesearchrecordactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ChooseCompanyListActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCompanyListActivity.class, "/oa/choosecompanylistactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ChooseProjectByNameActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseProjectByNameActivity.class, "/oa/chooseprojectbynameactivity", "oa", null, -1, -2147483648));
    // Four payment_received screens sit together because their keys share the "Claimed" prefix.
    // UnclaimedActivity, from the same package, appears much later because its key starts with
    // "U".
    atlas.put("/OA/ClaimedActivity", RouteMeta.build(RouteType.ACTIVITY, ClaimedActivity.class, "/oa/claimedactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ClaimedDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ClaimedDetailsActivity.class, "/oa/claimeddetailsactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ClaimedDetailsTwoActivity", RouteMeta.build(RouteType.ACTIVITY, ClaimedDetailsTwoActivity.class, "/oa/claimeddetailstwoactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ClaimedYearActivity", RouteMeta.build(RouteType.ACTIVITY, ClaimedYearActivity.class, "/oa/claimedyearactivity", "oa", null, -1, -2147483648));
    // The destination class decides which screen opens, so two keys pointing at one class would
    // both open it. Here each class is registered once.
    atlas.put("/OA/CollectionPaymentSearchActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionPaymentSearchActivity.class, "/oa/collectionpaymentsearchactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/EnterpriseArchivesListActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseArchivesListActivity.class, "/oa/enterprisearchiveslistactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/EnterpriseFilingDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseFilingDetailsActivity.class, "/oa/enterprisefilingdetailsactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ExamineApproveListActivity", RouteMeta.build(RouteType.ACTIVITY, ExamineApproveListActivity.class, "/oa/examineapprovelistactivity", "oa", null, -1, -2147483648));
    // This class comes from the qualifications package, which contributes only this one entry.
    atlas.put("/OA/ExamineQualificationsListActivity", RouteMeta.build(RouteType.ACTIVITY, ExamineQualificationsListActivity.class, "/oa/examinequalificationslistactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ExamineSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ExamineSearchActivity.class, "/oa/examinesearchactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ExpertArchivesActivity", RouteMeta.build(RouteType.ACTIVITY, ExpertArchivesActivity.class, "/oa/expertarchivesactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ExpertFilingDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ExpertFilingDetailsActivity.class, "/oa/expertfilingdetailsactivity", "oa", null, -1, -2147483648));
    // Key segments repeat the destination class's simple name exactly as spelled in the class.
    // Changing the spelling of one without the other breaks the match callers rely on.
    atlas.put("/OA/FilingWranAndAttetionActivity", RouteMeta.build(RouteType.ACTIVITY, FilingWranAndAttetionActivity.class, "/oa/filingwranandattetionactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/HistoryProjectListActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryProjectListActivity.class, "/oa/historyprojectlistactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/InputRefundActivity", RouteMeta.build(RouteType.ACTIVITY, InputRefundActivity.class, "/oa/inputrefundactivity", "oa", null, -1, -2147483648));
    // Three invoice_e screens sit together by their shared "InvoicingElectronic" prefix.
    // InvoicingRecordsActivity, from the invoice package, follows them because "R" sorts after
    // "E".
    atlas.put("/OA/InvoicingElectronicActivity", RouteMeta.build(RouteType.ACTIVITY, InvoicingElectronicActivity.class, "/oa/invoicingelectronicactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/InvoicingElectronicHomeActivity", RouteMeta.build(RouteType.ACTIVITY, InvoicingElectronicHomeActivity.class, "/oa/invoicingelectronichomeactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/InvoicingElectronicMineActivity", RouteMeta.build(RouteType.ACTIVITY, InvoicingElectronicMineActivity.class, "/oa/invoicingelectronicmineactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/InvoicingRecordsActivity", RouteMeta.build(RouteType.ACTIVITY, InvoicingRecordsActivity.class, "/oa/invoicingrecordsactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/LockListOfVariousTypesActivity", RouteMeta.build(RouteType.ACTIVITY, LockListOfVariousTypesActivity.class, "/oa/locklistofvarioustypesactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/LockListOfVariousTypesSearchActivity", RouteMeta.build(RouteType.ACTIVITY, LockListOfVariousTypesSearchActivity.class, "/oa/locklistofvarioustypessearchactivity", "oa", null, -1, -2147483648));
    // The two market development fee screens come from different packages, ui.activity and market.
    // Their keys still sit side by side because only the "List" suffix differs.
    atlas.put("/OA/MarketDevelopmentFeeActivity", RouteMeta.build(RouteType.ACTIVITY, MarketDevelopmentFeeActivity.class, "/oa/marketdevelopmentfeeactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/MarketDevelopmentFeeListActivity", RouteMeta.build(RouteType.ACTIVITY, MarketDevelopmentFeeListActivity.class, "/oa/marketdevelopmentfeelistactivity", "oa", null, -1, -2147483648));
    // Four my_project screens share the "MyProjectManagement" prefix, ordered by what follows it:
    // the bare name, then List, Time and Two.
    atlas.put("/OA/MyProjectManagementActivity", RouteMeta.build(RouteType.ACTIVITY, MyProjectManagementActivity.class, "/oa/myprojectmanagementactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/MyProjectManagementListActivity", RouteMeta.build(RouteType.ACTIVITY, MyProjectManagementListActivity.class, "/oa/myprojectmanagementlistactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/MyProjectManagementTimeActivity", RouteMeta.build(RouteType.ACTIVITY, MyProjectManagementTimeActivity.class, "/oa/myprojectmanagementtimeactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/MyProjectManagementTwoActivity", RouteMeta.build(RouteType.ACTIVITY, MyProjectManagementTwoActivity.class, "/oa/myprojectmanagementtwoactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/NewFilingChooseActivity", RouteMeta.build(RouteType.ACTIVITY, NewFilingChooseActivity.class, "/oa/newfilingchooseactivity", "oa", null, -1, -2147483648));
    // OAHomeActivity is imported from com.galtatec.oa.ui, unlike the other ui classes, which come
    // from ui.activity. Its route is built the same way.
    atlas.put("/OA/OAHomeActivity", RouteMeta.build(RouteType.ACTIVITY, OAHomeActivity.class, "/oa/oahomeactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/OverpayFilingActivity", RouteMeta.build(RouteType.ACTIVITY, OverpayFilingActivity.class, "/oa/overpayfilingactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/PhoneBookActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneBookActivity.class, "/oa/phonebookactivity", "oa", null, -1, -2147483648));
    // Three keys share "ProjectFilingAndPublicityArea". The shortest comes first, then "Group",
    // then "GroupTwo", because a key that is a prefix of another sorts ahead of it.
    atlas.put("/OA/ProjectFilingAndPublicityAreaActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectFilingAndPublicityAreaActivity.class, "/oa/projectfilingandpublicityareaactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ProjectFilingAndPublicityAreaGroupActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectFilingAndPublicityAreaGroupActivity.class, "/oa/projectfilingandpublicityareagroupactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ProjectFilingAndPublicityAreaGroupTwoActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectFilingAndPublicityAreaGroupTwoActivity.class, "/oa/projectfilingandpublicityareagrouptwoactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ProjectFilingAreaTimeListActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectFilingAreaTimeListActivity.class, "/oa/projectfilingareatimelistactivity", "oa", null, -1, -2147483648));
    // "ProjectSearch2Activity" comes before "ProjectSearchActivity" because the character '2'
    // (code 50) sorts before 'A' (code 65) at the first position where the keys differ.
    atlas.put("/OA/ProjectSearch2Activity", RouteMeta.build(RouteType.ACTIVITY, ProjectSearch2Activity.class, "/oa/projectsearch2activity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ProjectSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectSearchActivity.class, "/oa/projectsearchactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/RaiseObjectionsActivity", RouteMeta.build(RouteType.ACTIVITY, RaiseObjectionsActivity.class, "/oa/raiseobjectionsactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/RealTimeRetrievalActivity", RouteMeta.build(RouteType.ACTIVITY, RealTimeRetrievalActivity.class, "/oa/realtimeretrievalactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/RealTimeRetrievalClientActivity", RouteMeta.build(RouteType.ACTIVITY, RealTimeRetrievalClientActivity.class, "/oa/realtimeretrievalclientactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/RefundDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, RefundDetailsActivity.class, "/oa/refunddetailsactivity", "oa", null, -1, -2147483648));
    // The three reimbursement screens that start with "Reimbursement" are adjacent. The two
    // SubmitExpenseAccount screens from the same package sit further down under "S".
    atlas.put("/OA/ReimbursementRecordsActivity", RouteMeta.build(RouteType.ACTIVITY, ReimbursementRecordsActivity.class, "/oa/reimbursementrecordsactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ReimbursementRecordsYearActivity", RouteMeta.build(RouteType.ACTIVITY, ReimbursementRecordsYearActivity.class, "/oa/reimbursementrecordsyearactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ReimbursementRejectionActivity", RouteMeta.build(RouteType.ACTIVITY, ReimbursementRejectionActivity.class, "/oa/reimbursementrejectionactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/RequirementProjectFilingActivity", RouteMeta.build(RouteType.ACTIVITY, RequirementProjectFilingActivity.class, "/oa/requirementprojectfilingactivity", "oa", null, -1, -2147483648));
    // RequirementProjectListActivity comes from my_project while the entry above comes from
    // ui.activity. Only the key order places them together.
    atlas.put("/OA/RequirementProjectListActivity", RouteMeta.build(RouteType.ACTIVITY, RequirementProjectListActivity.class, "/oa/requirementprojectlistactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ReturnTicketActivity", RouteMeta.build(RouteType.ACTIVITY, ReturnTicketActivity.class, "/oa/returnticketactivity", "oa", null, -1, -2147483648));
    // "SingProjectSearchActivity" precedes "SingleFilingActivity" because uppercase 'P' (code 80)
    // sorts before lowercase 'l' (code 108) at the fifth character.
    atlas.put("/OA/SingProjectSearchActivity", RouteMeta.build(RouteType.ACTIVITY, SingProjectSearchActivity.class, "/oa/singprojectsearchactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/SingleFilingActivity", RouteMeta.build(RouteType.ACTIVITY, SingleFilingActivity.class, "/oa/singlefilingactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/StrategicConferenceActivity", RouteMeta.build(RouteType.ACTIVITY, StrategicConferenceActivity.class, "/oa/strategicconferenceactivity", "oa", null, -1, -2147483648));
    // "SubmitExpenseAccount2Activity" sorts ahead of "SubmitExpenseAccountActivity" for the same
    // reason as the ProjectSearch pair: a digit sorts before an uppercase letter.
    atlas.put("/OA/SubmitExpenseAccount2Activity", RouteMeta.build(RouteType.ACTIVITY, SubmitExpenseAccount2Activity.class, "/oa/submitexpenseaccount2activity", "oa", null, -1, -2147483648));
    atlas.put("/OA/SubmitExpenseAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SubmitExpenseAccountActivity.class, "/oa/submitexpenseaccountactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/ToDoListActivity", RouteMeta.build(RouteType.ACTIVITY, ToDoListActivity.class, "/oa/todolistactivity", "oa", null, -1, -2147483648));
    // Every entry here passes the same group "oa", priority -1 and extra value. A screen that
    // needs a different priority or parameter types must get its own RouteMeta.build arguments
    // rather than a copy of this line.
    atlas.put("/OA/UnclaimedActivity", RouteMeta.build(RouteType.ACTIVITY, UnclaimedActivity.class, "/oa/unclaimedactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/UploadMeetingMaterialsActivity", RouteMeta.build(RouteType.ACTIVITY, UploadMeetingMaterialsActivity.class, "/oa/uploadmeetingmaterialsactivity", "oa", null, -1, -2147483648));
    atlas.put("/OA/WriteInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, WriteInvoiceActivity.class, "/oa/writeinvoiceactivity", "oa", null, -1, -2147483648));
    // Last entry. Adding a screen takes an import plus a line like this one, kept in key order.
    // The put call alone decides whether the route exists once this method returns.
    atlas.put("/OA/WriteInvoiceInputActivity", RouteMeta.build(RouteType.ACTIVITY, WriteInvoiceInputActivity.class, "/oa/writeinvoiceinputactivity", "oa", null, -1, -2147483648));
  }
}
