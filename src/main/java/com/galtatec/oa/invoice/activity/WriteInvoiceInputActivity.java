/*
 * Collects an invoice request and sends it to the server, either as a draft with status "1" or as
 * a submission with status "2". The request holds a project, an amount, an issuing company, an
 * invoice type, client details, a date, an income type, a remark, up to 8 line items, contract
 * photos and files, and an ordered chain of approvers. The launch extras set pageType, and modes 3
 * and 4 load a saved invoice by id and refill every field. Picker screens report back through
 * onActivityResult by request code and update shared fields such as projectId, companyId,
 * clientList and the approver slots. Contract photos are kept in imageListStrThree for the grid
 * and in imgUrlOne and imgUrlOne2 as uploaded attachments, and a background thread uploads local
 * paths and swaps in the returned URLs.
 */
package com.galtatec.oa.invoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.module.ClientModule;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.invoice.adapter.WriteInvoiceContentAdapter;
import com.galtatec.oa.invoice.module.SaveModInvoice;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.CompanyListByNameModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.ui.widgets.selectDialog.TimeSelector;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Relies on BaseActivity for mContext, mToast, mDialog, mTitleBarView and the $ view lookup used
 * throughout, and overrides its three hooks to read extras, supply the layout and wire the screen.
 */
public class WriteInvoiceInputActivity extends BaseActivity {

    private String TAG = "WriteInvoiceInputActivity";
    private ImageView iv_visible_one;
    private ImageView iv_visible_two;
    private ImageView iv_visible_three;
    private ImageView iv_visible_four;
    /**
     * Screen mode from the extras. In 1 and 2 a new invoice is written, and in 3 and 4 an existing
     * one is edited; 3 shows the draft button and 4 hides it. 1 hides the contract photo block and
     * treats invoiceId as the income claim id, while 2 shows it. getModInvoiceDetailById later
     * rewrites this to 1 or 2, which also changes the contract-photo check and initType on submit.
     */
    private int pageType = 0;
    /**
     * When this is 2, the incoming projectId is moved into parentId and cleared, so the user has
     * to pick a project again, and the project chooser receives parentId.
     */
    private int isP = 0;
    /**
     * Amount passed in by the caller, copied into the amount field when it is not empty.
     */
    private String money = "";
    private String projectId = "";
    private String parentId = "";
    private ProjectFilingChild2Module projectInfo;
    private ProjectTopDetailView ptdv_project_view;
    private LinearLayout ll_choose_project;
    private LinearLayout ll_invoice_tro;
    private RecyclerView list_seven_contract_files;
    private RecyclerView list_invoice_content;
    private FilingFileAdapter contractFileAdapter;
    private WriteInvoiceContentAdapter recordListAdapter;
    private TextView tv_write_project_name;
    private TextView tv_write_project_code;
    private TextView tv_write_project_type;
    private EditText tv_write_invoice_money;
    private TextView tv_write_invoice_company;
    private View view_image_view_line;
    private LinearLayout ll_image_view;
    private LinearLayout ll_invoice_type1;
    private LinearLayout ll_invoice_type2;
    private LinearLayout ll_invoice_type3;
    private LinearLayout ll_invoice_type4;
    private TextView tv_invoice_type1;
    private TextView tv_invoice_type2;
    private TextView tv_invoice_type3;
    private TextView tv_invoice_type4;
    private EditText tv_client_name;
    private EditText tv_client_code;
    private EditText tv_client_bank;
    private EditText tv_client_bank_code;
    private EditText tv_client_address;
    private EditText tv_client_phone;
    private EditText et_desc;
    private TextView tv_time;
    private TextView tv_invoice_money;
    private TextView tv_income_type;
    private EditText et_express_info;
    private LinearLayout ll_add_invoice_item;
    private TextView tv_money_txt;
    private RecyclerView contract_urls;
    private FilingPictureAdapter faultPictureAdapter3;
    /**
     * Request code for the image picker, matched in both branches of onActivityResult.
     */
    public static final int PHOTO_DATA_THREE = 43;
    /**
     * Entries shown in the contract photo grid: local paths waiting to upload, uploaded URLs, and
     * a "drawable" marker appended while there are fewer than 9 entries. The upload code replaces
     * a path here with its URL once the upload succeeds.
     */
    public List<String> imageListStrThree = new ArrayList<>();
    /**
     * Uploaded contract image attachments, sent on submit as the Attachment image list. On load it
     * is replaced by the server's list, and the failure path of the upload rebuilds the grid from
     * it.
     */
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    /**
     * Second copy of the uploaded attachments. onActivityResult restores imgUrlOne from it, so
     * uploaded images that the picker result still contains are kept.
     */
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private LinearLayout ll_client_name_choose;

    private TimeSelector timeSelector;
    /**
     * Backing list for the line items. It is handed to WriteInvoiceContentAdapter, and the add
     * button appends to it before rebinding.
     */
    private List<SaveModInvoice.InvoiceItem> invoiceContentList = new ArrayList<>();
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();
    /**
     * Holds the client currently chosen, at most one entry after a pick or a load, and is passed
     * to the client search screen as the preselection.
     */
    private List<ClientModule.ClientList> clientList = new ArrayList<>();

    private List<CompanyListByNameModule.CompanyList> mCompanyList2;
    List<CommonProjectListModule.ResultDTO> mCompanyList = new ArrayList<>();

    /**
     * Options for the income type dialog. A successful fetch replaces the reference rather than
     * filling the list.
     */
    private List<CommonProjectListModule.ResultDTO> mIncomeType = new ArrayList<>();
    private String companyId = "";
    private String companyName = "";
    private String invoiceId = "";
    /**
     * Income claim id sent with both draft and submit. Mode 1 takes it from the invoiceId extra,
     * and a loaded invoice supplies it from the server.
     */
    private String incomeClaimId = "";
    /**
     * Upper bound for the invoice amount, checked on submit only when it is not empty. Edit mode
     * sets it from the income claim's uninvoiced fee.
     */
    private String moneySum = "";
    /**
     * True while invoice type is 1, 2 or not yet chosen. In that state submit also requires bank,
     * account, address and phone; types 3 and 4 set it false and skip those four checks.
     */
    private boolean isNoVisible = true;
    private String clientId = "";
    /**
     * Null until the user picks an income type or a loaded invoice sets it, and submit stops while
     * it is empty.
     */
    private String incomeTypeId;
    private TextView tv_invoice_draft;
    private TextView tv_invoice_next;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so an absent pageType or isP behaves as 0.
        // The string extras may be null, and the code reads them through TextUtils.isEmpty.
        pageType = extras.getInt("pageType");
        isP = extras.getInt("isP");
        money = extras.getString("money");
        invoiceId = extras.getString("invoiceId");
        projectId = extras.getString("projectId");
        moneySum = extras.getString("moneySum");
        companyId = extras.getString("companyId");
        companyName = extras.getString("companyName");
        projectInfo = (ProjectFilingChild2Module) extras.getSerializable("projectInfo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_write_invoice_input;
    }

    @Override
    protected void initViewsAndEvents() {
        // Title by mode: 3 and 4 share the edit title, 1 gets its own, and every other value, 2
        // included, gets the third title.
        initTitleBar(mTitleBarView, (pageType == 3 || pageType == 4) ? "修改发票" : ((pageType == 1) ? "开发票" : "未到款开发票"), true);

        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7, R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);
        TLog.e(TAG, "projectInfo:" + new Gson().toJson(projectInfo));
        // The order of these calls matters. findViewId binds the views that the later setup
        // methods use. findViewApproveView and setInvoiceContent must create their adapters before
        // getModInvoiceDetailById, whose response writes into them.
        findViewId();
        getSoft(); //页面监听事件
        findViewApproveView();
        setProjectDataAndView();
        setCompanyDataAndView();
        setInvoiceType();
        setClientView();
        setInvoiceContent();
        getModInvoiceIncomeTypeList();
        // With a project object passed in, the project card replaces the chooser row. The next
        // block decides again from projectId, which setProjectDataAndView has just copied from
        // projectInfo.
        if (projectInfo != null) {
            ptdv_project_view.setVisibility(View.VISIBLE);
            ll_choose_project.setVisibility(View.GONE);
            ptdv_project_view.setProjectId(projectInfo.getId());
        }

        // A non-empty projectId shows the read-only project card, and an empty one shows the row
        // that opens the project chooser.
        if (!TextUtils.isEmpty(projectId)) {
            ptdv_project_view.setVisibility(View.VISIBLE);
            ll_choose_project.setVisibility(View.GONE);
            ptdv_project_view.setProjectId(projectId);
        } else {
            ll_choose_project.setVisibility(View.VISIBLE);
            ptdv_project_view.setVisibility(View.GONE);
        }

        // Runs last of the three, so isP 2 wins over both earlier checks and always leaves the
        // chooser row visible with projectId cleared.
        if (isP == 2) {
            parentId = projectId;
            projectId = "";
            ll_choose_project.setVisibility(View.VISIBLE);
            ptdv_project_view.setVisibility(View.GONE);
        }
        if (pageType == 1) {
            view_image_view_line.setVisibility(View.INVISIBLE);
            ll_image_view.setVisibility(View.GONE);
            // In mode 1 the id extra stands for an income claim rather than a saved invoice, and
            // the submit sends it as incomeClaimId.
            incomeClaimId = invoiceId;
            ll_invoice_tro.setVisibility(View.GONE);
        } else if (pageType == 2) {
            view_image_view_line.setVisibility(View.VISIBLE);
            ll_image_view.setVisibility(View.VISIBLE);
            // Mode 2 builds the photo grid so contracts can be attached, and submit in this mode
            // then needs at least one uploaded image or contract file.
            setImageUrl();
            ll_invoice_tro.setVisibility(View.VISIBLE);
        } else if (pageType == 3) {
            // setImageUrl must run before the detail request, because the response calls
            // faultPictureAdapter3.setList when the invoice has contract images.
            setImageUrl();
            getModInvoiceDetailById();
            tv_invoice_draft.setVisibility(View.VISIBLE);
        } else if (pageType == 4) {
            setImageUrl();
            getModInvoiceDetailById();
            tv_invoice_draft.setVisibility(View.GONE);
        }


        // Contract file list. It starts from contractFileList, which a loaded invoice replaces,
        // and deletions happen through the adapter callback below.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        list_seven_contract_files.setLayoutManager(manager);
        list_seven_contract_files.setNestedScrollingEnabled(false);
        contractFileAdapter = new FilingFileAdapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);
        contractFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int type, String pageId, int index) {
                // Removes the entry whose id equals pageId, then rebinds the adapter and hides the
                // list once no files remain.
                for (int j = 0; j < contractFileAdapter.getList().size(); j++) {
                    if (contractFileAdapter.getList().get(j).getId().equals(pageId)) {
                        contractFileList.remove(j);
                    }
                }
                contractFileAdapter.setList(contractFileList);
                if (contractFileList.size() > 0) {
                    list_seven_contract_files.setVisibility(View.VISIBLE);
                } else {
                    list_seven_contract_files.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Copies the project object into projectId and the three header fields. The name gets a
     * 【sortTitle】 prefix when a sort title exists, so sort title A with name B shows as 【A】B. It
     * runs at start and again after an edit load.
     */
    private void setProjectDataAndView() {
        if (projectInfo != null) {
            projectId = projectInfo.getId();
            tv_write_project_name.setText(TextUtils.isEmpty(projectInfo.getSortTitle()) ? projectInfo.getProjectName() : "【" + projectInfo.getSortTitle() + "】" + projectInfo.getProjectName());
            tv_write_project_code.setText(projectInfo.getProjectCode());
            tv_write_project_type.setText(projectInfo.getProjectIncomeName());
        }
    }

    /**
     * Seeds a single empty line item so the form opens with one row. Because the list is only
     * seeded when empty, a later load replaces this row instead of adding to it.
     */
    private void setInvoiceContent() {
        if (invoiceContentList.isEmpty()) {
            SaveModInvoice.InvoiceItem invoiceItem = new SaveModInvoice.InvoiceItem();
            invoiceContentList.add(invoiceItem);
        }
        recordListAdapter = new WriteInvoiceContentAdapter(mContext, invoiceContentList, "1");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_invoice_content.setNestedScrollingEnabled(false);
        list_invoice_content.setLayoutManager(manager);
        list_invoice_content.setAdapter(recordListAdapter);
        ll_add_invoice_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Line items are capped at 8, and a tap on add at that size only shows a message.
                if (recordListAdapter.getList().size() >= 8) {
                    mToast.showMessage("发票内容最多填写8项", 1000);
                } else {
                    SaveModInvoice.InvoiceItem invoiceItem = new SaveModInvoice.InvoiceItem();
                    invoiceContentList.add(invoiceItem);
                    recordListAdapter.setList(invoiceContentList);
                }

            }
        });

        recordListAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int position, String name, boolean isSelect, Object object) {
                // Type 2 means delete the item at position; every type then recomputes the total.
                // For example, totals "100.5", "" and "20" add up to 120.5, which is shown through
                // addComma.
                double allCatNumber = 0;
                if (type == 2) {
                    if (recordListAdapter != null) {
                        TLog.e("invoiceContentList", "invoiceContentList-1:" + new Gson().toJson(invoiceContentList));
                        TLog.e("invoiceContentList", "invoiceContentList-1:" + new Gson().toJson(recordListAdapter.getList()));
                        // Removes from the adapter's list. When that list becomes empty,
                        // invoiceContentList is also cleared and the total resets to 0.
                        recordListAdapter.getList().remove(position);
                        if (recordListAdapter.getList().size() == 0) {
                            invoiceContentList.clear();
                            tv_money_txt.setText(CommonStringUtils.addComma(0.0));
                        }
                        recordListAdapter.notifyDataSetChanged();
                        TLog.e("invoiceContentList", "invoiceContentList-2:" + new Gson().toJson(invoiceContentList));
                        TLog.e("invoiceContentList", "invoiceContentList-2:" + new Gson().toJson(recordListAdapter.getList()));
                    }

                }
                // Every callback type, a delete too, recomputes the total from each item's
                // totalPrice, and blank totals count as 0.
                if (recordListAdapter != null) {
                    for (int i = 0; i < recordListAdapter.getList().size(); i++) {
                        if (!TextUtils.isEmpty(recordListAdapter.getList().get(i).getTotalPrice())) {
                            allCatNumber += Double.parseDouble(recordListAdapter.getList().get(i).getTotalPrice());
                        }
                    }
                    tv_money_txt.setText(CommonStringUtils.addComma(allCatNumber));
                }
            }
        });
    }

    /**
     * Checks each line item in turn for name, model, unit, unit price and amount, and stops at the
     * first blank field with a message naming the 1-based item. For example, a blank unit in the
     * second item reports item 2. A null or empty list fails with the general message, and
     * totalPrice is not checked here.
     */
    private boolean getInvoiceData() {
        if (recordListAdapter != null && recordListAdapter.getList() != null && recordListAdapter.getList().size() > 0) {
            for (int i = 0; i < recordListAdapter.getList().size(); i++) {
                if (TextUtils.isEmpty(recordListAdapter.getList().get(i).getName())) {
                    mToast.showMessage("请填写发票" + (i + 1) + "中的货物或应税劳务名称", 1000);
                    return false;
                } else if (TextUtils.isEmpty(recordListAdapter.getList().get(i).getModel())) {
                    mToast.showMessage("请填写发票" + (i + 1) + "中的规格型号", 1000);
                    return false;
                } else if (TextUtils.isEmpty(recordListAdapter.getList().get(i).getUnit())) {
                    mToast.showMessage("请填写发票" + (i + 1) + "中的单位", 1000);
                    return false;
                } else if (TextUtils.isEmpty(recordListAdapter.getList().get(i).getUnitPrice())) {
                    mToast.showMessage("请填写发票" + (i + 1) + "中的单价", 1000);
                    return false;
                } else if (TextUtils.isEmpty(recordListAdapter.getList().get(i).getAmount())) {
                    mToast.showMessage("请填写发票" + (i + 1) + "中的数量", 1000);
                    return false;
                }
            }
        } else {
            mToast.showMessage("请填写发票内容", 1000);
            return false;
        }
        return true;
    }

    private void setCompanyDataAndView() {
        // A company passed in at launch is shown and fixed by disabling the field, so the chooser
        // cannot be opened.
        if (!TextUtils.isEmpty(companyId)) {
            tv_write_invoice_company.setText(companyName);
            tv_write_invoice_company.setEnabled(false);
        }


        if (!TextUtils.isEmpty(money)) {
            tv_write_invoice_money.setText(money);
        }

        // Opens the company chooser with the current name and id as preselection. Request code
        // 1281 returns companyId and companyName to onActivityResult.
        tv_write_invoice_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelp.startChooseCompanyListActivity(WriteInvoiceInputActivity.this, "选择开票公司", "请选择开票公司", tv_write_invoice_company.getText().toString().trim(), companyId, "1", 1281);
            }
        });
    }

    /**
     * Turns each returned company into a ResultDTO carrying its id and Chinese name. The list is
     * cleared first on success, and failures leave it unchanged.
     */
    private void getCompanyListByName() {
        OARequestApi.getCompanyListByName(new BaseRequestApi.ResponseMoldel<CompanyListByNameModule>() {
            @Override
            public void onSuccess(CompanyListByNameModule result) {
                mCompanyList.clear();
                if (result != null) {
                    if (result.getResult() != null && result.getResult().size() > 0) {
                        mCompanyList2 = result.getResult();
                        for (int i = 0; i < result.getResult().size(); i++) {
                            CommonProjectListModule.ResultDTO userinfo = new CommonProjectListModule.ResultDTO();
                            userinfo.setId(result.getResult().get(i).getId());
                            userinfo.setName(result.getResult().get(i).getChinaName());
                            mCompanyList.add(userinfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Selected invoice type. It stays 0 until a type row is tapped or a loaded invoice sets it,
     * and submit rejects any value of 0 or less.
     */
    private int type = 0;

    /**
     * Resets the four type labels to disabled and the four iv_visible markers to visible, then
     * enables the chosen label. Types 3 and 4 also hide the markers and clear isNoVisible. Any
     * other value, such as 0 from a loaded record, leaves every label disabled and keeps the bank
     * and contact checks on.
     */
    private void setInvoiceTypeView(int type2) {
        type = type2;
        tv_invoice_type1.setEnabled(false);
        tv_invoice_type2.setEnabled(false);
        tv_invoice_type3.setEnabled(false);
        tv_invoice_type4.setEnabled(false);
        iv_visible_one.setVisibility(View.VISIBLE);
        iv_visible_two.setVisibility(View.VISIBLE);
        iv_visible_three.setVisibility(View.VISIBLE);
        iv_visible_four.setVisibility(View.VISIBLE);
        isNoVisible = true;
        switch (type2) {
            case 1:
                tv_invoice_type1.setEnabled(true);
                break;
            case 2:
                tv_invoice_type2.setEnabled(true);
                break;
            case 3:
                tv_invoice_type3.setEnabled(true);
                iv_visible_one.setVisibility(View.INVISIBLE);
                iv_visible_two.setVisibility(View.INVISIBLE);
                iv_visible_three.setVisibility(View.INVISIBLE);
                iv_visible_four.setVisibility(View.INVISIBLE);
                isNoVisible = false;
                break;
            case 4:
                isNoVisible = false;
                tv_invoice_type4.setEnabled(true);
                iv_visible_one.setVisibility(View.INVISIBLE);
                iv_visible_two.setVisibility(View.INVISIBLE);
                iv_visible_three.setVisibility(View.INVISIBLE);
                iv_visible_four.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Looks the four type rows up again and ties each to setInvoiceTypeView with its own number, 1
     * to 4.
     */
    private void setInvoiceType() {
        ll_invoice_type1 = (LinearLayout) $(R.id.ll_invoice_type1);
        ll_invoice_type2 = (LinearLayout) $(R.id.ll_invoice_type2);
        ll_invoice_type3 = (LinearLayout) $(R.id.ll_invoice_type3);
        ll_invoice_type4 = (LinearLayout) $(R.id.ll_invoice_type4);
        ll_invoice_type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInvoiceTypeView(1);
            }
        });
        ll_invoice_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInvoiceTypeView(2);
            }
        });
        ll_invoice_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInvoiceTypeView(3);
            }
        });
        ll_invoice_type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInvoiceTypeView(4);
            }
        });
    }

    /**
     * Fills the six client fields from the chosen record and stores its id. The fields stay
     * editable, so submit sends whatever text is in them at that time, not the record.
     */
    private void setClientViewTxt(ClientModule.ClientList clientList) {
        clientId = clientList.getId();

        tv_client_name.setText(clientList.getClientName());
        tv_client_code.setText(clientList.getCode());
        tv_client_bank.setText(clientList.getBank());
        tv_client_bank_code.setText(clientList.getBankSn());
        tv_client_address.setText(clientList.getAddress());
        tv_client_phone.setText(clientList.getTel());
    }

    private void setClientView() {
        ll_client_name_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens client search with the current selection. Request code 1256 brings back a
                // serialized client under "clientList".
                OAHelp.RealTimeRetrievalClientActivity((Activity) mContext, 1, "请选择客户公司", "clientName", "", clientList, 1256);
            }
        });
    }

    private void findViewId() {

        iv_visible_one = (ImageView) $(R.id.iv_visible_one);
        iv_visible_two = (ImageView) $(R.id.iv_visible_two);
        iv_visible_three = (ImageView) $(R.id.iv_visible_three);
        iv_visible_four = (ImageView) $(R.id.iv_visible_four);

        ptdv_project_view = $(R.id.ptdv_project_view);
        ll_choose_project = $(R.id.ll_choose_project);
        ll_invoice_tro = $(R.id.ll_invoice_tro);
        list_seven_contract_files = $(R.id.list_seven_contract_files);
        list_invoice_content = $(R.id.list_invoice_content);
        tv_write_project_name = $(R.id.tv_write_project_name);
        tv_write_project_code = $(R.id.tv_write_project_code);
        tv_write_project_type = $(R.id.tv_write_project_type);
        tv_write_invoice_money = $(R.id.tv_write_invoice_money);
        tv_write_invoice_company = $(R.id.tv_write_invoice_company);

        view_image_view_line = $(R.id.view_image_view_line);
        ll_image_view = $(R.id.ll_image_view);
        ll_invoice_type1 = $(R.id.ll_invoice_type1);
        ll_invoice_type2 = $(R.id.ll_invoice_type2);
        ll_invoice_type3 = $(R.id.ll_invoice_type3);
        ll_invoice_type4 = $(R.id.ll_invoice_type4);
        tv_invoice_type1 = $(R.id.tv_invoice_type1);
        tv_invoice_type2 = $(R.id.tv_invoice_type2);
        tv_invoice_type3 = $(R.id.tv_invoice_type3);
        tv_invoice_type4 = $(R.id.tv_invoice_type4);
        tv_client_name = $(R.id.tv_client_name);
        tv_client_code = $(R.id.tv_client_code);
        tv_client_bank = $(R.id.tv_client_bank);
        tv_client_bank_code = $(R.id.tv_client_bank_code);
        tv_client_address = $(R.id.tv_client_address);
        tv_client_phone = $(R.id.tv_client_phone);
        et_desc = $(R.id.et_desc);
        tv_time = $(R.id.tv_time);
        tv_invoice_money = $(R.id.tv_invoice_money);
        tv_income_type = $(R.id.tv_income_type);
        et_express_info = $(R.id.et_express_info);
        ll_add_invoice_item = $(R.id.ll_add_invoice_item);
        tv_money_txt = $(R.id.tv_money_txt);
        contract_urls = $(R.id.contract_urls);
        ll_client_name_choose = $(R.id.ll_client_name_choose);


        // The default date is captured once, when the views are bound, and used to place the
        // picker whenever the date field is empty.
        Date date = new Date();
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        // The picked date text goes straight into tv_time, and submit later appends " 00:00:00" to
        // it.
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_time.setText(time);
            }
        }, "1900-01-01", "2043-12-31");
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("选择开票日期");
                timeSelector.show();
                // Both branches split on "-" into year, month and day for setSelected, so text
                // already in the field must keep the yyyy-MM-dd shape.
                if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
                    String[] strs = fmt.format(date).trim().split("-");
                    timeSelector.setSelected(strs[0], strs[1], strs[2]);
                } else {
                    String[] strs = tv_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(strs[0], strs[1], strs[2]);
                }
            }
        });

        tv_write_invoice_money.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        // After 500 ms without a change, on the main thread, a leading "." becomes "0." plus the
        // rest, so ".5" turns into "0.5". That edit fires another change, which then copies the
        // value into tv_invoice_money. An empty field shows "--" there, and submit compares
        // tv_invoice_money with the item total.
        RxTextView.textChanges(tv_write_invoice_money)
                .debounce(500, TimeUnit.MILLISECONDS) // 防抖操作，延时发送事件
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                            if (charSequence.toString().trim().startsWith(".")) {
                                tv_write_invoice_money.setText("0" + tv_write_invoice_money.getText().toString().trim());
                                tv_write_invoice_money.setSelection(tv_write_invoice_money.getText().toString().trim().length());
                            } else {
                                tv_invoice_money.setText(charSequence.toString().trim());
                            }
                        } else {
                            tv_invoice_money.setText("--");
                        }
                    }
                });

        tv_invoice_draft = $(R.id.tv_invoice_draft);
        tv_invoice_next = $(R.id.tv_invoice_next);
        // Saves a draft with no field checks, only the approver-gap check. It sends
        // imageListStrThree as the contract URL list, whereas the submit path sends an Attachment
        // built from imgUrlOne and contractFileList.
        tv_invoice_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveModInvoice saveModInvoice = new SaveModInvoice();
                saveModInvoice.setProjectId(projectId); //项目Id，关联项目
                saveModInvoice.setFee(tv_write_invoice_money.getText().toString().trim()); //开票金额
                saveModInvoice.setCompanyId(companyId); //开票公司Id
                saveModInvoice.setCompanyName(tv_write_invoice_company.getText().toString().trim()); //开票公司
                saveModInvoice.setContractUrlsList(imageListStrThree);
                saveModInvoice.setType(type); //发票类型
                saveModInvoice.setClientName(tv_client_name.getText().toString().trim());
                saveModInvoice.setClientCode(tv_client_code.getText().toString().trim());
                saveModInvoice.setClientBank(tv_client_bank.getText().toString().trim()); //客户开户银行
                saveModInvoice.setClientBankSn(tv_client_bank_code.getText().toString().trim()); //客户银行账号
                saveModInvoice.setClientAddress(tv_client_address.getText().toString().trim()); //客户地址
                saveModInvoice.setClientTel(tv_client_phone.getText().toString().trim()); //客户电话
                saveModInvoice.setInvoiceDate(tv_time.getText().toString().trim() + " 00:00:00");
                saveModInvoice.setIncomeTypeId(incomeTypeId); //项目收入类型Id
                saveModInvoice.setIncomeTypeName(tv_income_type.getText().toString().trim());
                saveModInvoice.setDesc(et_desc.getText().toString().trim()); //备注
                saveModInvoice.setExpressInfo(et_express_info.getText().toString().trim());

                if (recordListAdapter != null) {
                    TLog.e(TAG, "saveModInvoice-recordListAdapter:" + new Gson().toJson(recordListAdapter.getList()));
                    saveModInvoice.setItemList(recordListAdapter.getList()); //开票内容
                }
                // Builds the approver chain. Reversing and finding the first filled id gives the
                // last filled slot; the sublist up to it is reversed back, so trailing empty slots
                // are dropped. For example, slots [A, empty, B, empty, empty] give [A, empty, B],
                // and slot 2 is reported as missing. If every slot is empty, index stays 0, the
                // whole list is kept, and slot 1 is reported.
                if (submitApproveInputAdapter != null) {
                    auditUserModuleList.clear();
                    List<UserInfoListProjectModule.ListBean> list = new ArrayList<>();
                    list.addAll(submitApproveInputAdapter.getList());
                    Collections.reverse(list);
                    TLog.e(TAG, "saveModInvoice00:" + new Gson().toJson(list));
                    int index = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).getId())) {
                            TLog.e(TAG, "saveModInvoice11:" + new Gson().toJson(list.subList(index, list.size())));
                            index = i;
                            break;
                        }
                    }
                    TLog.e(TAG, "saveModInvoice22:" + new Gson().toJson(list.subList(index, list.size())));
                    List<UserInfoListProjectModule.ListBean> list2 = list.subList(index, list.size());
                    Collections.reverse(list2);
                    TLog.e(TAG, "saveModInvoice33:" + new Gson().toJson(list2));
                    for (int i = 0; i < list2.size(); i++) {
                        if (TextUtils.isEmpty(list2.get(i).getId())) {
                            String gg = "";
                            int j = i + 1;
                            // Slot numbers are shown through NumberUtil.bigDecimal2chineseNum, and
                            // a result that starts with 一十 is shortened to start with 十.
                            if (NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(j)).startsWith("一十"))
                                gg = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(j)).replace("一十", "十");
                            else
                                gg = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(j));
                            mToast.showMessage("请选择第" + gg + "审批人", 1000);
                            return;
                        } else {
                            auditUserModuleList.add(list2.get(i));
                        }
                    }
                    saveModInvoice.setAuditUserList(auditUserModuleList); //审批人
                }
                // Status "1" marks a draft, and id_2 is empty for a new invoice, so the server
                // gets no key to update.
                saveModInvoice.setStatus("1"); //1.草稿，2.提交
                saveModInvoice.setId(id_2); //主键Id
                saveModInvoice.setIncomeClaimId(incomeClaimId); //收款计划Id
                saveModInvoice(saveModInvoice);
                TLog.e(TAG, "saveModInvoice:" + new Gson().toJson(saveModInvoice));
            }
        });
        // throttleFirst ignores further taps for 2 seconds after one is handled. The checks below
        // run in a fixed order and stop at the first failure with a message.
        RxView.clicks(tv_invoice_next)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object v) {
                        if (TextUtils.isEmpty(projectId)) {
                            mToast.showMessage("请选择项目", 1000);
                            return;
                        } else if (TextUtils.isEmpty(tv_write_invoice_money.getText().toString().trim())) {
                            mToast.showMessage("请输入开票金额", 1000);
                            return;
                        } else if (Double.parseDouble(tv_write_invoice_money.getText().toString().trim()) <= 0) {
                            mToast.showMessage("开票金额需要大于0", 100);
                            return;
                        } else if (TextUtils.isEmpty(companyId)) {
                            mToast.showMessage("请选择开票公司", 1000);
                            return;
                        } else if (pageType == 2 && imgUrlOne.isEmpty() && contractFileList.isEmpty()) {
                            mToast.showMessage("请上传合同照片", 1000);
                            return;
                        } else if (type <= 0) {
                            mToast.showMessage("请选择发票类型", 1000);
                            return;
                        } else if (TextUtils.isEmpty(tv_client_name.getText().toString().trim())) {
                            mToast.showMessage("请输入或选择客户公司", 1000);
                            return;
                        } else if (TextUtils.isEmpty(tv_client_code.getText().toString().trim())) {
                            mToast.showMessage("请输入税号", 1000);
                            return;
                        } else if (isNoVisible) {
                            if (TextUtils.isEmpty(tv_client_bank.getText().toString().trim())) {
                                mToast.showMessage("请输入开户银行", 1000);
                                return;
                            } else if (TextUtils.isEmpty(tv_client_bank_code.getText().toString().trim())) {
                                mToast.showMessage("请输入银行账号", 1000);
                                return;
                            } else if (TextUtils.isEmpty(tv_client_address.getText().toString().trim())) {
                                mToast.showMessage("请输入客户公司地址", 1000);
                                return;
                            } else if (TextUtils.isEmpty(tv_client_phone.getText().toString().trim())) {
                                mToast.showMessage("请输入客户公司电话", 1000);
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
                            mToast.showMessage("请点击选择日期", 1000);
                            return;
                        } else if (TextUtils.isEmpty(incomeTypeId)) {
                            mToast.showMessage("请选择收入类型", 1000);
                            return;
                        } else if (TextUtils.isEmpty(et_desc.getText().toString().trim())) {
                            mToast.showMessage("请输入发票备注", 1000);
                            return;
                        }
                        // The request object is built before getInvoiceData runs. If a later check
                        // fails, it is dropped and nothing is sent.
                        SaveModInvoice saveModInvoice = new SaveModInvoice();
                        saveModInvoice.setProjectId(projectId); //项目Id，关联项目
                        saveModInvoice.setFee(tv_write_invoice_money.getText().toString().trim()); //开票金额
                        saveModInvoice.setCompanyId(companyId); //开票公司Id
                        saveModInvoice.setCompanyName(tv_write_invoice_company.getText().toString().trim()); //开票公司

                        Attachment attachment = new Attachment();
                        attachment.setImageList(imgUrlOne);
                        attachment.setOtherList(contractFileList);
                        saveModInvoice.setContract(attachment); //合同照片
                        saveModInvoice.setType(type); //发票类型
                        saveModInvoice.setClientName(tv_client_name.getText().toString().trim());
                        saveModInvoice.setClientCode(tv_client_code.getText().toString().trim());
                        saveModInvoice.setClientBank(tv_client_bank.getText().toString().trim()); //客户开户银行
                        saveModInvoice.setClientBankSn(tv_client_bank_code.getText().toString().trim()); //客户银行账号
                        saveModInvoice.setClientAddress(tv_client_address.getText().toString().trim()); //客户地址
                        saveModInvoice.setClientTel(tv_client_phone.getText().toString().trim()); //客户电话
                        saveModInvoice.setInvoiceDate(tv_time.getText().toString().trim() + " 00:00:00");
                        saveModInvoice.setIncomeTypeId(incomeTypeId); //项目收入类型Id
                        saveModInvoice.setIncomeTypeName(tv_income_type.getText().toString().trim());
                        saveModInvoice.setDesc(et_desc.getText().toString().trim()); //备注

                        if (!getInvoiceData())
                            return;
                        String money, totalPrice;
                        // The amount comes from tv_invoice_money, the debounced copy of the amount
                        // field, and "--" or blank counts as 0.
                        if (TextUtils.isEmpty(tv_invoice_money.getText().toString()) || tv_invoice_money.getText().toString().trim().equals("--"))
                            money = "0";
                        else
                            money = tv_invoice_money.getText().toString().trim();

                        if (TextUtils.isEmpty(tv_money_txt.getText().toString()) || tv_money_txt.getText().toString().trim().equals("--"))
                            totalPrice = "0";
                        else
                            totalPrice = tv_money_txt.getText().toString().trim();
                        // The entered amount must equal the item total exactly, and it must not
                        // exceed moneySum when that is set. For example, amount 100 with item
                        // total 100 and moneySum "80" passes the first two checks and stops at the
                        // third.
                        if (Double.parseDouble(money) < Double.parseDouble(totalPrice)) {
                            mToast.showMessage("填写金额大于开票金额", 1000);
                            return;
                        } else if (Double.parseDouble(money) > Double.parseDouble(totalPrice)) {
                            mToast.showMessage("填写金额小于开票金额", 1000);
                            return;
                        } else if (!TextUtils.isEmpty(moneySum) && Double.parseDouble(moneySum) < Double.parseDouble(money)) {
                            mToast.showMessage("填写金额大于可开票金额", 1000);
                            return;
                        }
                        saveModInvoice.setExpressInfo(et_express_info.getText().toString().trim());
                        if (recordListAdapter != null) {
                            TLog.e(TAG, "saveModInvoice-recordListAdapter:" + new Gson().toJson(recordListAdapter.getList()));
                            saveModInvoice.setItemList(recordListAdapter.getList()); //开票内容
                        }
                        if (submitApproveInputAdapter != null) {
                            auditUserModuleList.clear();
                            List<UserInfoListProjectModule.ListBean> list = new ArrayList<>();
                            list.addAll(submitApproveInputAdapter.getList());
                            Collections.reverse(list);
                            TLog.e(TAG, "saveModInvoice00:" + new Gson().toJson(list));
                            int index = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (!TextUtils.isEmpty(list.get(i).getId())) {
                                    TLog.e(TAG, "saveModInvoice11:" + new Gson().toJson(list.subList(index, list.size())));
                                    index = i;
                                    break;
                                }
                            }
                            TLog.e(TAG, "saveModInvoice22:" + new Gson().toJson(list.subList(index, list.size())));
                            List<UserInfoListProjectModule.ListBean> list2 = list.subList(index, list.size());
                            Collections.reverse(list2);
                            TLog.e(TAG, "saveModInvoice33:" + new Gson().toJson(list2));

                            for (int i = 0; i < list2.size(); i++) {
                                if (TextUtils.isEmpty(list2.get(i).getId())) {
                                    String gg = "";
                                    int j = i + 1;
                                    if (NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(j)).startsWith("一十"))
                                        gg = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(j)).replace("一十", "十");
                                    else
                                        gg = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(j));
                                    mToast.showMessage("请选择第" + gg + "审批人", 1000);
                                    return;
                                } else {
                                    auditUserModuleList.add(list2.get(i));
                                }
                            }
                            saveModInvoice.setAuditUserList(auditUserModuleList); //审批人
                        }
                        saveModInvoice.setId(id_2);
                        saveModInvoice.setStatus("2"); //1.草稿，2.提交
                        saveModInvoice.setIncomeClaimId(incomeClaimId); //收款计划Id
                        // initType follows pageType as it is at tap time, and for edits
                        // getModInvoiceDetailById has set that from the income claim id.
                        saveModInvoice.setInitType(pageType == 1 ? "1" : "2");
                        // The button is disabled while the request runs, and the success and
                        // failure callbacks in saveModInvoice enable it again.
                        tv_invoice_next.setClickable(false);
                        saveModInvoice(saveModInvoice);
                        TLog.e(TAG, "saveModInvoice:" + new Gson().toJson(saveModInvoice));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // Tapping the project name opens the project chooser with the current projectId and
        // parentId. Request code 1263 returns the picked project.
        tv_write_project_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OAHelp.startChooseProjectByNameActivity((AppCompatActivity) mContext, 2, projectId, parentId, 1263);
            }
        });
    }


    /**
     * Builds a 3-column photo grid. The "drawable" marker is appended only while there are fewer
     * than 9 entries, so a full grid has none.
     */
    private void setImageUrl() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        contract_urls.setLayoutManager(manager);
        contract_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        contract_urls.setAdapter(faultPictureAdapter3);
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int type) {


                // Removes the marker before picking. If 9 real entries remain, the picker is not
                // opened, which keeps the total within the picker's maximum of 9.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    if (imageListStrThree.size() == 9)
                        return;
                }


                // Rebuilds the grid from imgUrlOne's URLs. Local paths that were never uploaded
                // drop out, and the picker preview shows only uploaded images.
                if (imageListStrThree != null && !imageListStrThree.isEmpty()) {
                    imageListStrThree.clear();
                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrThree.add(imgUrlOne.get(i).getUrl());
                        }
                        if (faultPictureAdapter3 != null) {
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + imageListStrThree.size());
                // The picker opens only when the permission helper reports id 1. The cast to
                // ArrayList holds because the field is created as an ArrayList and never
                // reassigned.
                XxPermissionsUtils.imagePermissions(mContext, new PermissionsSuccessListener() {
                    @Override
                    public void onItemClick(int id) {
                        if (id == 1) {
                            VideoPicker.getInstance()
                                    // 选择器标题
                                    .setTitle("图片选择器")
                                    // 是否显示拍摄图片
                                    .showCamera(true)
                                    // 是否显示图片选择
                                    .showImage(true)
                                    // 是否显示视频选择
                                    .showVideo(false)
                                    // 是否过滤gif图片
                                    .filterGif(true)
                                    // 选择的最大数量
                                    .setMaxCount(9)
                                    // 单选或多选
                                    .setSingleType(true)
                                    // 添加需要预览的图片List
                                    .setImagePaths((ArrayList<String>) imageListStrThree)
                                    // 图片加载器
                                    .setImageLoader(new ImageLoader() {

                                        @Override
                                        public void loadImage(ImageView imageView, String absFile) {
                                            Glide.with(imageView.getContext())
                                                    .load(absFile)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void loadPreImage(ImageView imageView, String absFile) {
                                            Glide.with(imageView.getContext())
                                                    .load(absFile)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void clearMemoryCache() {
                                            // 清除图片缓存
                                            Glide.get(mContext).clearMemory();
                                        }
                                    })
                                    // 开启图片选择器
                                    .start(WriteInvoiceInputActivity.this, PHOTO_DATA_THREE);
                        }
                    }
                });
            }

            @Override
            public void onDelete(int type, int ii) {
                // The entry is removed from imageListStrThree, and the attachment with the same URL
                // from imgUrlOne. imgUrlOne2 is refreshed to match, so a later picker
                // result restores the reduced set.
                String removed = imageListStrThree.remove(ii);
                if (imgUrlOne != null && imgUrlOne.size() > 0)
                    for (int k = 0; k < imgUrlOne.size(); k++)
                        if (removed.equals(imgUrlOne.get(k).getUrl())) {
                            imgUrlOne.remove(k);
                            break;
                        }
                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);
                // After a delete, the marker is removed and appended once at the end, so the grid
                // shows a single add slot whatever its previous position.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int j = 0; j < imageListStrThree.size(); j++) {
                        if (imageListStrThree.get(j).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(j));
                        }
                    }
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
            }
        });
    }

    /**
     * Wires the income type dialog and fetches the options once. A dialog opened before the
     * response arrives shows the list held at that moment.
     */
    private void getModInvoiceIncomeTypeList() {

        tv_income_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog marks incomeTypeId as preselected, and the chosen id and name go into
                // incomeTypeId and the visible label.
                CommonAlertDialog.showDialogProjectIncomeType(mContext, mIncomeType, incomeTypeId, "请选择收入类型", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String id, int position, String name, boolean isSelect, Object object) {
                        incomeTypeId = id;
                        tv_income_type.setText(name);
                    }
                });
            }
        });

        OARequestApi.getModInvoiceIncomeTypeList(new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule result) {
                if (result != null) {
                    if (result.getResult() != null && result.getResult().size() > 0) {
                        // The reference is replaced only when the server returns a non-empty list;
                        // otherwise the earlier empty list stays.
                        mIncomeType = result.getResult();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private LinearLayout ll_add_approve;
    private RecyclerView list_approve_people;
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private TextView tv_pdf_see;
    /**
     * Index of the approver slot whose picker is open. The 1238 result writes into this slot.
     */
    private int approvePosition = 0;
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> auditUserModuleList = new ArrayList<>();
    /**
     * Primary key of a loaded invoice, sent with both draft and submit. It stays empty for a new
     * invoice.
     */
    private String id_2 = "";

    private void findViewApproveView() {
        list_approve_people = $(R.id.list_approve_people);
        ll_add_approve = $(R.id.ll_add_approve);
        tv_pdf_see = $(R.id.tv_pdf_see);

        // Starts with four empty approver slots, which the default rule or a loaded invoice may
        // fill or replace.
        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            typeList2.add(listBean);
        }
        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int position, String name, boolean isSelect, Object object) {
                approvePosition = position;
                typeList.clear();
                // The current slot's approver is passed to the search screen as preselection only
                // when the slot already has an id.
                if (!TextUtils.isEmpty(submitApproveInputAdapter.getList().get(position).getId())) {
                    typeList.add(submitApproveInputAdapter.getList().get(position));
                }
                OAHelp.startRealTimeRetrievalActivity(WriteInvoiceInputActivity.this, 7, "请选择审批人", "", typeList, 1238);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_approve_people.setNestedScrollingEnabled(false);
        list_approve_people.setLayoutManager(manager);
        list_approve_people.setAdapter(submitApproveInputAdapter);
        // Adds one empty slot at the end. Submit rejects it if a filled slot follows it.
        ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加子项
                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                submitApproveInputAdapter.getList().add(listBean);
                submitApproveInputAdapter.notifyDataSetChanged();
            }
        });
        // Fetches default approvers for rule "20201". More than 4 replace the slots outright;
        // otherwise the first N of the four seeded slots get id, department, name and note, and
        // the rest stay empty.
        RequestHelp.getAuditRuleUser("20201", new AuditRuleUserCallBackListener() {
            @Override
            public void OnClickButton(AuditRuleUserModule userInfoList) {

                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(userInfoList));
                if (userInfoList != null) {
                    if (userInfoList.getUserInfoList() != null && userInfoList.getUserInfoList().size() > 0) {
                        if (userInfoList.getUserInfoList().size() > 4) {
                            typeList2.clear();
                            typeList2.addAll(userInfoList.getUserInfoList());
                        } else {
                            for (int i = 0; i < userInfoList.getUserInfoList().size(); i++) {
                                typeList2.get(i).setId(userInfoList.getUserInfoList().get(i).getId());
                                typeList2.get(i).setDepNames(userInfoList.getUserInfoList().get(i).getDepNames());
                                typeList2.get(i).setFullName(userInfoList.getUserInfoList().get(i).getFullName());
                                typeList2.get(i).setNote(userInfoList.getUserInfoList().get(i).getNote());
                            }
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    }
                    // Shows the rule name underlined, and a tap opens the rule document through
                    // the user library listener.
                    tv_pdf_see.setText(Html.fromHtml("<u>" + userInfoList.getAuditRuleName() + "</u>"));
                    tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserLibManager.getLibListener().openOfficeUrl(mContext, "91001", "0", userInfoList.getAuditRuleUrl(), userInfoList.getAuditRuleName());

                        }
                    });
                }

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results update the form. A cancelled image pick goes to the else branch,
        // which restores the grid's marker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA_THREE:
                    if (data != null) {
                        List<String> imgs3 = data.getStringArrayListExtra("selectItems");
                        // The picker returns the whole selection, including the paths passed in
                        // through setImagePaths, so the grid list is replaced rather than appended
                        // to. imgUrlOne is reset from imgUrlOne2, which holds the attachments
                        // already uploaded, keeping only those still selected.
                        imageListStrThree.clear();
                        imgUrlOne.clear();
                        imgUrlOne.addAll(imgUrlOne2);
                        for (int i = imgUrlOne.size() - 1; i >= 0; i--) {
                            if (imgs3 == null || !imgs3.contains(imgUrlOne.get(i).getUrl()))
                                imgUrlOne.remove(i);
                        }
                        imgUrlOne2.clear();
                        imgUrlOne2.addAll(imgUrlOne);
                        TLog.e("imgs3", "imgs3:" + new Gson().toJson(imgs3));
                        // Drops the "drawable" marker from the returned selection before it
                        // becomes the new grid list.
                        if (imgs3 != null && imgs3.size() > 0) {
                            for (int i = 0; i < imgs3.size(); i++) {
                                if (imgs3.get(i).equals("drawable")) {
                                    imgs3.remove(imgs3.get(i));
                                }
                            }
                            imageListStrThree.addAll(imgs3);
                        }
                        if (imageListStrThree.size() < 9) {
                            imageListStrThree.add("drawable");
                        }
                        if (faultPictureAdapter3 != null) {
                            // Counts URL entries. When they number size minus 1, every real entry
                            // is uploaded with the marker at the end, and delete icons are shown.
                            // For example, a URL, a local path and the marker give a count of 1
                            // against 2, so the icons stay hidden until the upload finishes.
                            int data3 = 0;
                            for (int i = 0; i < imageListStrThree.size(); i++) {
                                if (imageListStrThree.get(i).contains("http")) {
                                    data3++;
                                }
                            }
                            Log.e("ssss", "data3:" + data3);
                            Log.e("ssss", "data4:" + imageListStrThree.size());
                            if (data3 == (imageListStrThree.size() - 1)) {
                                faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                            } else {
                                faultPictureAdapter3.setShowDeleteIcon(false, imageListStrThree);
                            }
                        }
                        // Starts uploading whatever local paths are now in the grid.
                        uploadImages(imageListStrThree, 3);
                    } else {
                        // With no data returned, the marker that upLoadImage removed is put back
                        // so the add slot shows again.
                        TLog.e("imgs3", "imgs4:" + new Gson().toJson(imageListStrThree));
                        if (imageListStrThree.size() < 9) {
                            imageListStrThree.add("drawable");
                        }
                        if (faultPictureAdapter3 != null) {
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                    break;
                case 1256:
                    if (data != null) {

                        clientList.clear();
                        // Only one client is kept: the list is cleared, then the returned client
                        // is added and copied into the fields.
                        ClientModule.ClientList clientList = (ClientModule.ClientList) data.getSerializableExtra("clientList");
                        if (clientList != null) {
                            this.clientList.add(clientList);
                            setClientViewTxt(clientList);
                        }
                    }
                    break;
                // Updates projectId and the header from the picked project. The project card is
                // not touched here.
                case 1263:
                    if (data != null) {

                        ProjectFilingChild2Module projectFilingChild2Module = (ProjectFilingChild2Module) data.getSerializableExtra("data");
                        if (projectFilingChild2Module != null) {
                            projectId = projectFilingChild2Module.getId();
                            tv_write_project_name.setText(TextUtils.isEmpty(projectFilingChild2Module.getSortTitle()) ? projectFilingChild2Module.getProjectName() : "【" + projectFilingChild2Module.getSortTitle() + "】" + projectFilingChild2Module.getProjectName());
                            tv_write_project_code.setText(projectFilingChild2Module.getProjectCode());
                            tv_write_project_type.setText(projectFilingChild2Module.getProjectIncomeName());
                        }
                    }
                    break;
                // Takes the picked company's id and name. The name is what the request sends as
                // companyName.
                case 1281:
                    if (data != null) {
                        companyId = data.getStringExtra("companyId");
                        tv_write_invoice_company.setText(data.getStringExtra("companyName"));
                    }
                    break;
                case 1238:
                    if (data != null) {
                        // The typeList2 field now points to the returned list. Its first user
                        // fills slot approvePosition, and an empty or missing result clears that
                        // slot's name, id and department instead.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null && !typeList2.isEmpty() && typeList2.size() > 0) {
                            for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                if (i == approvePosition) {
                                    submitApproveInputAdapter.getList().get(i).setFullName(typeList2.get(0).getFullName());
                                    submitApproveInputAdapter.getList().get(i).setId(typeList2.get(0).getId());
                                    submitApproveInputAdapter.getList().get(i).setDepNames(typeList2.get(0).getDepNames());
                                    submitApproveInputAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                if (i == approvePosition) {
                                    submitApproveInputAdapter.getList().get(i).setFullName("");
                                    submitApproveInputAdapter.getList().get(i).setId("");
                                    submitApproveInputAdapter.getList().get(i).setDepNames("");
                                    submitApproveInputAdapter.setList(submitApproveInputAdapter.getList());
                                    break;
                                }
                            }

                        }

                    }
                    break;
            }
        } else {
            // A cancelled or failed pick restores the marker that upLoadImage removed, so the grid
            // keeps its add slot.
            switch (requestCode) {
                case PHOTO_DATA_THREE:
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }
                    if (faultPictureAdapter3 != null) {
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                    break;
            }
        }

    }

    /**
     * Sends the request behind a loading dialog. On success it shows a message, posts EventCenter
     * 1257 on EventBus and closes the screen; on failure it shows the server's message and enables
     * the submit button again.
     */
    private void saveModInvoice(SaveModInvoice saveModInvoice) {
        mDialog.showLoadingDialog();
        OARequestApi.saveModInvoice(saveModInvoice, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum resultNum) {
                mDialog.closeDialog();
                mToast.showMessage("提交成功", 1000);
                EventBus.getDefault().post(new EventCenter<>(1257));
                finish();
                tv_invoice_next.setClickable(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
                tv_invoice_next.setClickable(true);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Loads a saved invoice and fills every field, the line items and the approvers from it. A
     * failed load shows the message and closes the screen.
     */
    private void getModInvoiceDetailById() {
        OARequestApi.getModInvoiceDetailById(invoiceId, new BaseRequestApi.ResponseMoldel<SaveModInvoiceModule>() {
            @Override
            public void onSuccess(SaveModInvoiceModule result) {
                if (result != null) {
                    // Refills the header from the loaded project, which also resets projectId to
                    // that project's id.
                    projectInfo = result.getProjectInfo();
                    setProjectDataAndView();
                    id_2 = result.getId();
                    tv_write_invoice_money.setText(result.getFee());
                    companyId = result.getCompanyId();
                    tv_write_invoice_company.setText(result.getCompanyName());
                    if (result.getIncomeClaim() != null && !TextUtils.isEmpty(result.getIncomeClaim().getUninvoiceFee())) {
                        moneySum = result.getIncomeClaim().getUninvoiceFee();
                    }
                    incomeClaimId = result.getIncomeClaimId();
                    // An empty or "0" claim id switches to mode 2, which shows the photo and intro
                    // blocks and locks the company. Any other id switches to mode 1, which hides
                    // them and unlocks the company.
                    if (TextUtils.isEmpty(result.getIncomeClaimId()) || result.getIncomeClaimId().equals("0")) {
                        pageType = 2;
                        ll_image_view.setVisibility(View.VISIBLE);
                        ll_invoice_tro.setVisibility(View.VISIBLE);
                        tv_write_invoice_company.setEnabled(false);
                    } else {
                        pageType = 1;
                        ll_image_view.setVisibility(View.GONE);
                        ll_invoice_tro.setVisibility(View.GONE);
                        tv_write_invoice_company.setEnabled(true);
                    }
                    if (projectInfo != null) {
                        ptdv_project_view.setVisibility(View.VISIBLE);
                        ll_choose_project.setVisibility(View.GONE);
                        ptdv_project_view.setProjectId(projectInfo.getId());
                    } else {
                        ll_choose_project.setVisibility(View.VISIBLE);
                        ptdv_project_view.setVisibility(View.GONE);
                    }
                    if (result.getContract() != null && result.getContract().getImageList() != null && result.getContract().getImageList().size() > 0) {
                        if (!imageListStrThree.isEmpty())
                            imageListStrThree.clear();
                        for (int i = 0; i < result.getContract().getImageList().size(); i++) {
                            imageListStrThree.add(result.getContract().getImageList().get(i).getUrl());
                        }
                        // imgUrlOne takes the server's list object itself, while imgUrlOne2 gets
                        // copies of its entries, so later picker results can restore these images.
                        imgUrlOne = result.getContract().getImageList();
                        imgUrlOne2.addAll(result.getContract().getImageList());
                        if (imageListStrThree.size() < 9) {
                            imageListStrThree.add("drawable");
                        }
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                    // Contract files replace contractFileList and are shown; without files the
                    // list is hidden.
                    if (result.getContract() != null && result.getContract().getFileList() != null && result.getContract().getFileList().size() > 0) {
                        contractFileList = result.getContract().getFileList();
                        if (contractFileAdapter != null) {
                            contractFileAdapter.setList(contractFileList);
                        }
                        list_seven_contract_files.setVisibility(View.VISIBLE);
                    } else {
                        list_seven_contract_files.setVisibility(View.GONE);
                    }

                    // Setting the type also updates the label states and isNoVisible through
                    // setInvoiceTypeView.
                    type = result.getType();
                    setInvoiceTypeView(type);
                    // Builds a client record from the invoice's flat fields so the client search
                    // later opens with it preselected.
                    clientList.clear();
                    ClientModule.ClientList clientList = new ClientModule.ClientList();
                    clientList.setId(result.getClientId());
                    clientList.setClientName(result.getClientName());
                    clientList.setCode(result.getClientCode());
                    clientList.setBank(result.getClientBank());
                    clientList.setBankSn(result.getClientBankSn());
                    clientList.setAddress(result.getClientAddress());
                    clientList.setTel(result.getClientTel());
                    WriteInvoiceInputActivity.this.clientList.add(clientList);
                    setClientViewTxt(clientList);
                    // A "yyyy-MM-dd HH:mm:ss" value keeps only the part before the space, matching
                    // the " 00:00:00" that submit appends.
                    tv_time.setText(TextUtils.isEmpty(result.getInvoiceDate()) ? "" : result.getInvoiceDate().split(" ")[0]);
                    incomeTypeId = result.getIncomeTypeId();
                    tv_income_type.setText(result.getIncomeTypeName());
                    et_desc.setText(result.getDesc());
                    et_express_info.setText(result.getExpressInfo());
                    // Replaces the seeded empty row with the loaded items.
                    if (recordListAdapter != null) {
                        invoiceContentList.clear();
                        invoiceContentList.addAll(result.getItemList());
                        TLog.e("invoiceContentList", "invoiceContentList:" + new Gson().toJson(invoiceContentList));
                        TLog.e("invoiceContentList", "invoiceContentList:" + new Gson().toJson(result.getItemList()));
                        recordListAdapter.setList(invoiceContentList);

                        TLog.e("invoiceContentList", "invoiceContentList:" + new Gson().toJson(recordListAdapter.getList()));
                    }
                    if (recordListAdapter != null) {
                        double allCatNumber = 0;
                        for (int i = 0; i < recordListAdapter.getList().size(); i++) {
                            if (!TextUtils.isEmpty(recordListAdapter.getList().get(i).getTotalPrice())) {
                                allCatNumber += Double.parseDouble(recordListAdapter.getList().get(i).getTotalPrice());
                            }
                        }
                        // Shows the loaded total as a raw double, without the addComma formatting
                        // used when items change.
                        tv_money_txt.setText("" + allCatNumber);
                    }
                    // Writes into the same typeList2 slots as the default audit rule in
                    // findViewApproveView, so whichever response arrives later decides what is
                    // shown. More than 4 users replace the slots; fewer fill the first N.
                    if (result.getAuditUserList() != null && result.getAuditUserList() != null && result.getAuditUserList().size() > 0) {
                        if (result.getAuditUserList().size() > 4) {
                            typeList2.clear();
                            typeList2.addAll(result.getAuditUserList());
                        } else {
                            for (int i = 0; i < result.getAuditUserList().size(); i++) {
                                typeList2.get(i).setId(result.getAuditUserList().get(i).getId());
                                typeList2.get(i).setDepNames(result.getAuditUserList().get(i).getDepNames());
                                typeList2.get(i).setFullName(result.getAuditUserList().get(i).getFullName());
                                typeList2.get(i).setNote(result.getAuditUserList().get(i).getNote());
                            }
                        }
                        submitApproveInputAdapter.setList(typeList2);
                    }

                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 1000);
                finish();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Created with the activity, so posts to it run on the thread that constructed the activity.
     * The upload thread uses it to reach the dialog and grid.
     */
    public Handler mHandler = new Handler();
    SweetAlertDialog uploadDialog;
    /**
     * Set by the upload callbacks on success and on failure. The final runnable in actionSubmit
     * checks it before rebuilding the grid.
     */
    private boolean isImageLoadSuccess = false;
    /**
     * Progress text for the upload dialog: the first argument is the finished count and the second
     * the total.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * 上传图片
     *
     * @param imageListStr
     */
    private void uploadImages(final List<String> imageListStr, int type) {
        // Nothing is uploaded when the last non-marker entry is already a URL. Otherwise a copy
        // without the marker goes to actionSubmit, and its URL entries are skipped there. For
        // example, a URL followed by a local path and the marker leads to an upload.
        TLog.e("imageList:", "imageList:" + new Gson().toJson(imageListStr));
        boolean allAliImgPath = false;
        // 以最后一张非占位图片是否为网络地址为准
        for (int i = 0; i < imageListStr.size(); i++) {
            if (!imageListStr.get(i).contains("drawable")) {
                allAliImgPath = imageListStr.get(i).contains("https://") || imageListStr.get(i).contains("http://");
            }
        }
        if (allAliImgPath) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageListStr.toString());

        } else {
            // Works on a copy, so removing the marker does not change the grid list, which the
            // callbacks later update by index.
            List<String> imageList = new ArrayList<>();
            imageList.addAll(imageListStr);
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).equals("drawable")) {
                        imageList.remove(imageList.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageList.toString());
            actionSubmit(imageList, type);
        }
        TLog.e("adfasdfasd", "adfasdfasdfasd5555:" + imageListStr.toString());
    }


    /**
     * Returns at once for an empty list. Any earlier upload dialog is closed before a new one
     * starts counting from 0.
     */
    public void actionSubmit(List<String> imageList, int type) {

        if (imageList == null || imageList.size() < 1) {
            return;
        }
        isImageLoadSuccess = false;
        //显示对话框
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialog.show();
        // The loop runs off the main thread. Each callback moves back to it through runOnUiThread
        // or mHandler before touching the lists, views or dialog.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imageList.size(); i++) {
                    String url = imageList.get(i);
                    // Only local paths are uploaded. The name passed on is the tail from the last
                    // "/", slash included, so "/a/b/c.jpg" becomes "/c.jpg".
                    if (!url.contains("http://") && !url.contains("https://")) {
                        String abs = url.substring(url.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + abs);
                        int finalI = i;
                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, type, abs, url, new OnImageCallBackListener() {
                            @Override
                            public void OnClickButton(int position, int IsUpLoad, Attachment.AttachmentChild child) {
                                TLog.e("listModule", "listModule====12:" + IsUpLoad);
                                TLog.e("listModule", "listModule====12:" + new Gson().toJson(child));
                                // On success the attachment goes into both attachment lists, and
                                // the grid entry for that local path becomes the returned URL.
                                // When the entry at the last index finishes, delete icons are
                                // shown and the dialog closes.
                                if (IsUpLoad == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgUrlOne.add(child);
                                            imgUrlOne2.add(child);
                                            int p = imageListStrThree.indexOf(url);
                                            if (p >= 0)
                                                imageListStrThree.set(p, child.getUrl());
                                            isImageLoadSuccess = true;
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    uploadDialog.setContentText(String.format(uploadContentStr, "" + (finalI + 1), "" + imageList.size()));

                                                    // The dialog closes when the item at the last index
                                                    // reports, even if earlier items are still pending.
                                                    if (finalI + 1 == imageList.size()) {
                                                        if (faultPictureAdapter3 != null) {
                                                            faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                        }
                                                        uploadDialog.dismiss();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    TLog.e("listModule", "listModule====121:" + new Gson().toJson(imgUrlOne));
                                } else {
                                    // On failure the dialog is closed and the grid is rebuilt from
                                    // imgUrlOne, so local paths that were not uploaded disappear
                                    // from it.
                                    isImageLoadSuccess = true;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadDialog.dismiss();
                                            mToast.showMessage("上传图片失败,请重试", 0);
                                            if (imageListStrThree != null) {
                                                imageListStrThree.clear();
                                                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                                    for (int i = 0; i < imgUrlOne.size(); i++) {
                                                        imageListStrThree.add(imgUrlOne.get(i).getUrl());
                                                    }
                                                    if (imageListStrThree.size() < 9) {
                                                        imageListStrThree.add("drawable");
                                                    }
                                                    if (faultPictureAdapter3 != null) {
                                                        faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                // Posted once the loop has issued every upload call. If a callback has already set
                // isImageLoadSuccess, the grid is rebuilt from imgUrlOne's URLs with the marker
                // appended.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isImageLoadSuccess) {
                            if (imageListStrThree != null) {
                                imageListStrThree.clear();
                                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                    for (int i = 0; i < imgUrlOne.size(); i++) {
                                        imageListStrThree.add(imgUrlOne.get(i).getUrl());
                                    }
                                    if (imageListStrThree.size() < 9) {
                                        imageListStrThree.add("drawable");
                                    }
                                    if (faultPictureAdapter3 != null) {
                                        faultPictureAdapter3.setList(imageListStrThree);
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * Hides ll_not_invoice while the soft keyboard is open and shows it again when the keyboard
     * closes.
     */
    public void getSoft() {
        final LinearLayout ll_not_invoice = (LinearLayout) $(R.id.ll_not_invoice);
        KeyboardStateObserver.getKeyboardStateObserver(WriteInvoiceInputActivity.this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        ll_not_invoice.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        ll_not_invoice.setVisibility(View.VISIBLE);
                    }
                });
    }
}
