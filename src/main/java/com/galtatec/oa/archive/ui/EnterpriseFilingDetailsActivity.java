/*
 * Shows one filing record whose id arrives in the launch extras. getBundleExtras stores the id,
 * then initViewsAndEvents styles the title bar and calls findViewId, which binds views, builds the
 * image grid, wires the retry button and runs the first LoadData before hooking the edit and
 * delete buttons. LoadData fetches the record and fills every field, the phone-number click, the
 * button area, the area names and the images, then switches the state view to content. Events 1276
 * and 1277 trigger a reload, and a successful delete posts event 1278 and closes the screen.
 */
package com.galtatec.oa.archive.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPicture2Adapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFilingDetailsActivity extends BaseActivity {

    private MultiStateView multiStateView; // 加载视图
    /**
     * Record id read from the "id" extra and reused for the fetch, the edit jump and the delete
     * call; if the extra is missing, Bundle.getString returns null and replaces this empty
     * default.
     */
    private String id_2 = "";
    /**
     * Set on the first LoadData so the loading state (3) is shown only once; later reloads leave
     * the current content or error view on screen until the response arrives.
     */
    private boolean isloadeddetail = false; // 是否调取过接口
    private TextView tv_first_text, tv_second_text, tv_third_text, tv_fourth_text, tv_fifth_text, tv_sixth_text;

    private TextView tv_seventh_text, tv_eighth_text, tv_ninth_text;
    private TextView tv_eleventh_text, tv_twelfth_text;
    private TextView tv_contract_urls;

    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();  // 附件列表
    private FilingFileAdapter contractFileAdapter;
    private RecyclerView contract_urls;

    /**
     * Shown or hidden on every load according to isTelNoView in the response.
     */
    private LinearLayout ll_btn_view;

    // 图片地址列表，交给Adapter显示
    public List<String> imageListStrThree = new ArrayList<>();
    /**
     * Created in setImageUrl and reused for every load, so setImageUrl must run before any
     * LoadData response arrives.
     */
    private FilingPicture2Adapter faultPictureAdapter3;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_filing_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "备案详情", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Must run after the layout is set, because it looks up the views and also starts the
        // first data load.
        findViewId();

    }

    // 接口数据
    public void LoadData() {
        // Example: the first call shows state 3, but a retry after a failure keeps error state 1
        // visible until onSuccess sets state 0.
        if (!isloadeddetail) {
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }

        // Failure switches to the error state (1); onTokenFail does nothing, so the view keeps
        // whatever state it had.
        OARequestApi.getProjectArchive(id_2, new BaseRequestApi.ResponseMoldel<ArchiveListChildModule>() {
            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ArchiveListChildModule resultList) {

                // Each empty text field falls back to the "—" placeholder; here the department
                // name and the recorder name are joined with "-".
                tv_first_text.setText(resultList.getDepName() + "-" + (TextUtils.isEmpty(resultList.getRecordUserName()) ? "—" : resultList.getRecordUserName()));
                tv_second_text.setText(TextUtils.isEmpty(resultList.getRecordDate()) ? "—" : resultList.getRecordDate());
                tv_third_text.setText(TextUtils.isEmpty(resultList.getArchiveUserName()) ? "—" : resultList.getArchiveUserName());

                // 有查看权限时显示电话号码
                tv_fourth_text.setOnClickListener(null);
                // The click listener is cleared just before this branch, so a reload that ends in
                // the hidden or empty-number case does not keep the dialog handler from an earlier
                // load.
                if (resultList.isViewPermission()) {
                    if (resultList.getTelNos().isEmpty()) {
                        tv_fourth_text.setText("—");
                    } else {
                        // The field shows all numbers joined into one string, and a tap opens a
                        // dialog that lists them one by one.
                        tv_fourth_text.setText(ListToString.listToString(resultList.getTelNos()));

                        //点击电话号码弹窗看到所有的号码
                        tv_fourth_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog reads the number list from this response's object,
                                // which the anonymous listener captures.
                                CommonAlertDialog.showDialogMorePhone(mContext,
                                        "电话号码", resultList.getTelNos(), "", "知道了", false, null);
                            }
                        });

                    }
                    // Numbers that are shown use the normal dark text color, while the
                    // hidden-number notice below uses the highlight color.
                    tv_fourth_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                } else {
                    tv_fourth_text.setText("电话仅备案人可见");
                    tv_fourth_text.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                }

                // TelNoView： 显示或隐藏按钮区域
                if (resultList.isTelNoView()) {
                    ll_btn_view.setVisibility(View.VISIBLE);
                } else {
                    ll_btn_view.setVisibility(View.GONE);
                }

                tv_fifth_text.setText(TextUtils.isEmpty(resultList.getArchiveName()) ? "—" : resultList.getArchiveName());
                tv_sixth_text.setText(TextUtils.isEmpty(resultList.getArchiveProductlineName()) ? "—" : resultList.getArchiveProductlineName());
                tv_seventh_text.setText(TextUtils.isEmpty(resultList.getArchiveDepartmentName()) ? "—" : resultList.getArchiveDepartmentName());
                tv_ninth_text.setText(TextUtils.isEmpty(resultList.getArchivePositionName()) ? "—" : resultList.getArchivePositionName());
                tv_eleventh_text.setText(TextUtils.isEmpty(resultList.getArchiveContent()) ? "—" : resultList.getArchiveContent());
                tv_twelfth_text.setText(TextUtils.isEmpty(resultList.getArchiveRemark()) ? "—" : resultList.getArchiveRemark());

                // 区域：整省显示省名，否则显示城市名
                if (resultList.getArchiveProvinceList() != null && resultList.getArchiveProvinceList().size() > 0) {
                    // A province marked whole (isWhole == 1) contributes only its province name,
                    // and any other province contributes each of its city names. Example: [P1
                    // whole, P2 with cities X, Y] gives [P1, X, Y]. The casts are needed because
                    // the list elements come back untyped.
                    List<String> areaStrList = new ArrayList<>();
                    for (int i = 0; i < resultList.getArchiveProvinceList().size(); i++) {
                        if (((SetAreaListModule) resultList.getArchiveProvinceList().get(i)).getIsWhole() == 1) {
                            areaStrList.add(((SetAreaListModule) resultList.getArchiveProvinceList().get(i)).getProvinceName());
                        } else {
                            // A partial province with a null city list adds no names.
                            if (((SetAreaListModule) resultList.getArchiveProvinceList().get(i)).getCityList() != null) {
                                for (int i1 = 0; i1 < ((SetAreaListModule) resultList.getArchiveProvinceList().get(i)).getCityList().size(); i1++) {
                                    areaStrList.add(((SetAreaListModule.CityList) ((SetAreaListModule) resultList.getArchiveProvinceList().get(i)).getCityList().get(i1)).getCityName());
                                }
                            }
                        }
                    }
                    // Logs the collected names as JSON through Gson before they are joined for
                    // display.
                    TLog.e("areaStrList", "areaStrList:" + new Gson().toJson(areaStrList));
                    tv_eighth_text.setText(ListToString.listToString(areaStrList));
                } else {
                    tv_eighth_text.setText("—");
                }

                // 附件图片
                imageListStrThree.clear();
                // Image URLs come from the card list's image entries. The grid is shown only when
                // at least one URL exists, and otherwise the placeholder text view takes its
                // place.
                if (resultList.getArchiveCardList() != null && resultList.getArchiveCardList().getImageList() != null && resultList.getArchiveCardList().getImageList().size() > 0) {
                    for (int i = 0; i < resultList.getArchiveCardList().getImageList().size(); i++) {
                        imageListStrThree.add(((Attachment.AttachmentChild) resultList.getArchiveCardList().getImageList().get(i)).getUrl());
                    }
                    // The same list instance that was handed to the adapter in setImageUrl is
                    // refilled and passed in again.
                    faultPictureAdapter3.setList(imageListStrThree);

                    contract_urls.setVisibility(View.VISIBLE);
                    tv_contract_urls.setVisibility(View.GONE);
                } else {
                    imageListStrThree.clear();
                    // The empty list is passed back to the adapter so that images from an earlier
                    // load do not stay in the grid.
                    faultPictureAdapter3.setList(imageListStrThree);

                    contract_urls.setVisibility(View.GONE);
                    tv_contract_urls.setVisibility(View.VISIBLE);
                }

                // The content state is set only after every field has been filled.
                multiStateView.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void findViewId() {
        multiStateView = $(R.id.msv_result_load_view);
        tv_first_text = $(R.id.tv_first_text);
        tv_second_text = $(R.id.tv_second_text);
        tv_third_text = $(R.id.tv_third_text);
        tv_fourth_text = $(R.id.tv_fourth_text);
        tv_fifth_text = $(R.id.tv_fifth_text);
        tv_sixth_text = $(R.id.tv_sixth_text);
        tv_seventh_text = $(R.id.tv_seventh_text);
        tv_eighth_text = $(R.id.tv_eighth_text);
        tv_ninth_text = $(R.id.tv_ninth_text);
        tv_eleventh_text = $(R.id.tv_eleventh_text);
        tv_twelfth_text = $(R.id.tv_twelfth_text);
        contract_urls = $(R.id.contract_urls);
        tv_contract_urls = $(R.id.tv_contract_urls);
        ll_btn_view = $(R.id.ll_btn_view);

        // Must come before LoadData below, since onSuccess uses the adapter and the RecyclerView
        // set up there.
        setImageUrl();

        // 点击加载
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            // The retry button lives inside the error view (state 1) that onFailure shows.
            @Override
            public void onClick(View v) {
                LoadData();
            }
        });

        // The first load runs here, after all views are bound and the image adapter exists.
        LoadData();

        $(R.id.tv_edit_filing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filing editor with this record's id and the flag "1".
                JumpHelp.startArchiveNewFilingActivity(id_2, "1");
            }
        });


        $(R.id.tv_delete_filing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only callback index 1 is acted on; then the screen shows a toast, broadcasts
                // event 1278 and finishes. Any other index leaves the screen open.
                RequestHelp.deleteArchive(EnterpriseFilingDetailsActivity.this, id_2, 1, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int index, String param, int valueInt, String valueStr, boolean valueBoolean, Object valueObject) {
                        if (index == 1) {
                            mToast.showMessage("删除成功", 1000);
                            // Posted on the default EventBus so other subscribed screens can react
                            // to the deletion.
                            EventBus.getDefault().post(new EventCenter<>(1278));
                            finish();
                        }
                    }
                });
            }
        });

    }

    /**
     * 动态设置 (添加图片)
     */
    private void setImageUrl() {
        // 加载图片
        GridLayoutManager faultPictureGrid3 = new GridLayoutManager(mContext, 3);
        // The images are laid out in a three-column grid.
        contract_urls.setLayoutManager(faultPictureGrid3);
        // Turning off nested scrolling lets the enclosing page handle scrolling instead of the
        // grid.
        contract_urls.setNestedScrollingEnabled(false);
        //Adapter
        faultPictureAdapter3 = new FilingPicture2Adapter(mContext, 1);
        contract_urls.setAdapter(faultPictureAdapter3);
        faultPictureAdapter3.setList(imageListStrThree);
        // Both callbacks are empty, so delete and upload requests from the adapter do nothing on
        // this read-only screen.
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPicture2Adapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, int index) {

            }

            @Override
            public void upLoadImage(int index) {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter center) {
        // The base class handles the event first; this screen only reacts to the codes below.
        super.onEventComming(center);

        // 备案变更后重新加载
        switch (center.getEventCode()) {
            // Codes 1276 and 1277 reload the record and any other code is ignored. Because
            // isloadeddetail is already true, the old content stays visible until the new data
            // arrives.
            case 1276:
            case 1277:
                LoadData();
                break;
        }

    }
}
