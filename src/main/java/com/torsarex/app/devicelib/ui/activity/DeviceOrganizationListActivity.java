/*
 * Lists the devices of one organization in a paged, pull-to-refresh list, narrowed by four
 * dropdown filters: product line, department, device range and device status. Tapping a filter
 * header fetches that filter's options, scoped by the other three current choices, and shows them
 * in one shared overlay list (llSelect/lvSelect). Picking an option stores its id in a field and
 * restarts paging at page 1 through PullRefreshAndLoadMoreHelper, whose loadData callback sends
 * every current filter. Rows can toggle a follow status in place, and a flag stops overlapping
 * toggles. The adapter attached to lvSelect records which filter panel is currently open.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanV3Model;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListV3Model;
import com.torsarex.app.devicelib.ui.adapter.DeviceOrganizationListAdapter;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceOptionAdapter;
import com.torsarex.app.devicelib.ui.widgets.DropDownPopuWin;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理页面
 */
public class DeviceOrganizationListActivity extends BaseActivity implements View.OnClickListener, DropDownPopuWin.DropDownPopuWinListener, DeviceOrganizationListAdapter.delegateDeviceOrganizationListAdapter {
    /**
     * Header labels for the four filters; each one's text changes to the chosen option's name and
     * back to a default label when the selection is cleared.
     */
    private TextView txtDeviceTitle, tv_organization_device_product_line, tv_organization_device_departments, tv_organization_device_range, tv_organization_device_status;

    /**
     * multiStateView is handed to the helper for first-load and failure states; outsidemulti is
     * set to state 3 while filter options are fetched and back to 0 when the response or failure
     * arrives.
     */
    private MultiStateView multiStateView, outsidemulti;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rlvData;
    /**
     * llSelect is the overlay that holds lvSelect; all four filters reuse this one pair, so only
     * one panel can be visible at a time.
     */
    private LinearLayout llSelect;
    private ListView lvSelect;
    private LinearLayout ll_organization_device_product_line, ll_organization_device_departments, ll_organization_device_range, ll_organization_device_status;
    private ImageView ivPublishDevice, ivSearch;

    private TextView txt_infor;
    private Drawable nomal;
    private ImageView iv_infor;
    private LinearLayout llInfor1;

    /**
     * Backing list passed to the device list adapter when it is built in initRecycleView.
     */
    private List<ProductDeviceSimpleDetailBeanV3Model> mList = new ArrayList<>();

    /**
     * Positions are fixed by the add order in initViewsAndEvents: 0 product line, 1 departments, 2
     * range, 3 status; renderSelectOptionView and onClick index headers by these numbers.
     */
    private List<TextView> tvDeviceOrganizationlist = new ArrayList<>();
    private DeviceOrganizationListAdapter deviceOrganizationListAdapter;

    // product line (category)
    private List<DeviceSelectItemModel> mListDeviceProductLine = new ArrayList<>();
    // departments
    private List<DeviceSelectItemModel> mListDeviceOrganizationDepartments = new ArrayList<>();
    //type
    private List<DeviceSelectItemModel> mListDeviceRange = new ArrayList<>();
    //status
    private List<DeviceSelectItemModel> mListDeviceStatus = new ArrayList<>();

    /**
     * One option adapter per filter, each wrapping its matching list above; lvSelect is switched
     * between them.
     */
    private MineDeviceOptionAdapter mineDeviceOptionProductLineAdapter, mineDeviceOrganizationDepartmentsAdapter, mineDeviceRangeAdapter, mineDeviceStatusAdapter;

    private Drawable draw;

    /**
     * Comes from the launch extras, is replaced by onItemClick(String, String), and is sent with
     * the device-list request and every option request.
     */
    private String mOrganizationID;

    /**
     * Filter ids start as null until an option is picked, and become "" when a pick leaves no
     * current selection; loadData sends whatever value is present.
     */
    private String mProductLineId;

    private String mDepartId;

    /**
     * mDeviceType is the chosen option's id and only decides which row is highlighted when the
     * panel reopens; mDeviceTypeValue is the option's value, which the requests send.
     */
    private String mDeviceType, mDeviceTypeValue;

    private String mDeviceStatus;

    private String mOrganizationName;

    /**
     * Created in initRecycleView; every reload path calls resetView and then loadingStart(1) on
     * it.
     */
    private PullRefreshAndLoadMoreHelper mHelper;


    /**
     * @param context        当前activity
     * @param organizationID 组织id
     */
    public static void actionStart(Context context, String organizationID, String organizationName) {
        // The keys "organizationID" and "organizationName" must match the ones getBundleExtras
        // reads.
        Intent intent = new Intent(context, DeviceOrganizationListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("organizationID", organizationID);
        bundle.putString("organizationName", organizationName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The fields stay null if the caller put no such extras.
        mOrganizationID = extras.getString("organizationID");
        mOrganizationName = extras.getString("organizationName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_organization_list_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "", true);
        StatusBarUtil.setStatusBarColor(DeviceOrganizationListActivity.this, R.color.haoyigong_devicelib_while_color
                , R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // Registers this activity as the right-text click handler, which onClick routes to the
        // staff screen; the next lines hide that text.
        mTitleBarView.setRightText("人员管理", getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);
        mTitleBarView.getRightTextView().setTypeface(Typeface.DEFAULT_BOLD);
        mTitleBarView.getRightTextView().setVisibility(View.GONE);
        // Each view looked up with the activity as the second argument has an id that onClick
        // handles.
        txtDeviceTitle = $(R.id.txt_device_title, this);
        txtDeviceTitle.setTypeface(Typeface.DEFAULT_BOLD);
        outsidemulti = $(R.id.outsidemulti);
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        rlvData = $(R.id.rlv_data);
        ivPublishDevice = $(R.id.iv_publish_device, this);

        txt_infor = $(R.id.txt_infor,this);
        iv_infor = $(R.id.iv_infor,this);
        llInfor1 = $(R.id.ll_infor_1);
        // strTextInfor is an instance field with an initializer, so it is already set when this
        // runs even though it is declared further down. The span below covers four characters
        // starting at index 72, so if the notice text changes, those offsets must change with it;
        // setSpan throws if 76 is past the string's end.
        SpannableString ss = new SpannableString(strTextInfor);

        // underline the "点击修改身份" hint at the end of the notice
        ss.setSpan(new UnderlineSpan(), 72, 72+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txt_infor.setText(ss);
        txt_infor.setText(ss);

        // Both arrow drawables are loaded once here and shared by every header.
        nomal = getResources().getDrawable(R.drawable.device_xialajianjiao_down);
        draw = getResources().getDrawable(R.drawable.device_xialajianjiao_up);

        // The overlay starts as the layout defines it; renderSelectOptionView makes it visible
        // only after an option request succeeds.
        llSelect = (LinearLayout) $(R.id.ll_select);
        lvSelect = $(R.id.lv_select);

        ll_organization_device_product_line = (LinearLayout) $(R.id.ll_organization_device_product_line, this);
        tv_organization_device_product_line = $(R.id.tv_organization_device_product_line);
        // The product-line and department adapters get an extra int argument (0 and 1) that the
        // range and status adapters do not.
        mineDeviceOptionProductLineAdapter = new MineDeviceOptionAdapter(DeviceOrganizationListActivity.this, mListDeviceProductLine, 0);

        ll_organization_device_departments = (LinearLayout) $(R.id.ll_organization_device_departments, this);
        tv_organization_device_departments = $(R.id.tv_organization_device_departments);
        mineDeviceOrganizationDepartmentsAdapter = new MineDeviceOptionAdapter(DeviceOrganizationListActivity.this, mListDeviceOrganizationDepartments, 1);

        ll_organization_device_range = (LinearLayout) $(R.id.ll_organization_device_range, this);
        tv_organization_device_range = $(R.id.tv_organization_device_range);
        mineDeviceRangeAdapter = new MineDeviceOptionAdapter(DeviceOrganizationListActivity.this, mListDeviceRange);
        ll_organization_device_status = (LinearLayout) $(R.id.ll_organization_device_status, this);
        tv_organization_device_status = $(R.id.tv_organization_device_status);
        mineDeviceStatusAdapter = new MineDeviceOptionAdapter(DeviceOrganizationListActivity.this, mListDeviceStatus);

        // This add order defines the header indices used in the rest of the class.
        tvDeviceOrganizationlist.add(tv_organization_device_product_line);
        tvDeviceOrganizationlist.add(tv_organization_device_departments);
        tvDeviceOrganizationlist.add(tv_organization_device_range);
        tvDeviceOrganizationlist.add(tv_organization_device_status);

        ivSearch = (ImageView) $(R.id.iv_search, this);

        // initRecycleView must run before loadingStart because it is where mHelper is created; the
        // first load asks for page 1 with every filter still null.
        initView();
        initRecycleView();
        mHelper.loadingStart(1);
    }

    private void initView() {
        // When no name came in the extras, the title keeps the text it already has from the
        // layout.
        if (!StringUtils.isStringEmpty(mOrganizationName)) {
            txtDeviceTitle.setText(mOrganizationName);
        }
    }

    /**
     * Shows the overlay for filter t and wires how picks are handled; i is the header index to
     * update on a pick. Every caller passes t equal to i, and a t outside 0..3 does nothing. The
     * option list must already be filled, because this only binds the adapter.
     */
    private void renderSelectOptionView(int t, final int i) {
        if (t == 0) {
            llSelect.setVisibility(View.VISIBLE);
            tvDeviceOrganizationlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvDeviceOrganizationlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            // Clears the old highlight, then checks the row whose id matches the stored
            // mProductLineId, so reopening the panel shows the current choice.
            mineDeviceOptionProductLineAdapter.resetCurrentPosition();

            mineDeviceOptionProductLineAdapter.setPositionChecked(mProductLineId);
            // The delegate is replaced each time this panel opens; its anonymous class reads the
            // field values that are current when a click happens.
            mineDeviceOptionProductLineAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel tempModel) {
                    // renderAdapter updates the adapter's current selection first, because the
                    // getCurrentSelectItemModel calls below read the result.
                    mineDeviceOptionProductLineAdapter.renderAdapter(position);
                    tvDeviceOrganizationlist.get(i).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    // A null current item clears the filter id and restores the default header
                    // label, but does not reload the list.
                    if (mineDeviceOptionProductLineAdapter.getCurrentSelectItemModel()!=null) {
                        mProductLineId = mineDeviceOptionProductLineAdapter.getCurrentSelectItemModel().getId();
                        tvDeviceOrganizationlist.get(i).setText(mineDeviceOptionProductLineAdapter.getCurrentSelectItemModel().getName());

                        //刷新设备列表
                        mHelper.resetView();
                        // Paging restarts from page 1 so the results match the new product line
                        // filter.
                        mHelper.loadingStart(1);
                    }else {
                        mProductLineId = "";
                        tvDeviceOrganizationlist.get(i).setText("设备分类");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel tempModel) {
                    // After a successful pin request, the options are fetched again without the
                    // loading overlay, and that response calls back into this method to redraw the
                    // panel in its new order; failures are ignored.
                    DeviceRequestApi.ProductLineStick(tempModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {

                        }

                        @Override
                        public void onSuccess(String data) {
                            initProductLineData(false);
                        }
                    });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel tempModel) {
                    // Unpin works the same way: the list refreshes only when the request succeeds.
                    DeviceRequestApi.ProductLineCancelStick(tempModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {

                        }

                        @Override
                        public void onSuccess(String data) {
                            initProductLineData(false);
                        }
                    });
                }
            });

            // Because lvSelect is shared, the adapter set here is what onClick compares against to
            // tell which panel is open.
            lvSelect.setAdapter(mineDeviceOptionProductLineAdapter);
            // Tapping the overlay outside the list only hides it; the header keeps its open-state
            // color and arrow until another header is tapped.
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (t == 1) {
            // The department branch mirrors the product-line one, using mDepartId and the
            // deviceStick and deviceCancelStick requests.
            llSelect.setVisibility(View.VISIBLE);
            tvDeviceOrganizationlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvDeviceOrganizationlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineDeviceOrganizationDepartmentsAdapter.resetCurrentPosition();

            // Highlights the stored department id so the current choice stays marked.
            mineDeviceOrganizationDepartmentsAdapter.setPositionChecked(mDepartId);
            mineDeviceOrganizationDepartmentsAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel tempModel) {
                    mineDeviceOrganizationDepartmentsAdapter.renderAdapter(position);
                    tvDeviceOrganizationlist.get(i).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (mineDeviceOrganizationDepartmentsAdapter.getCurrentSelectItemModel()!=null) {
                        mDepartId = mineDeviceOrganizationDepartmentsAdapter.getCurrentSelectItemModel().getId();
                        tvDeviceOrganizationlist.get(i).setText(mineDeviceOrganizationDepartmentsAdapter.getCurrentSelectItemModel().getName());

                        //刷新设备列表
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }else {
                        mDepartId = "";
                        tvDeviceOrganizationlist.get(i).setText("设备科室");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel tempModel) {
                    // After pinning succeeds, departments are fetched again quietly, which redraws
                    // this panel.
                    DeviceRequestApi.deviceStick(tempModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {

                        }

                        @Override
                        public void onSuccess(String data) {
                            getDepartListWithCount(false);
                        }
                    });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel tempModel) {
                    DeviceRequestApi.deviceCancelStick(tempModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFailure(int statusCode, String responseString) {

                        }

                        @Override
                        public void onSuccess(String data) {
                            getDepartListWithCount(false);
                        }
                    });
                }
            });

            lvSelect.setAdapter(mineDeviceOrganizationDepartmentsAdapter);

            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (t == 2) {
            // The range and status branches handle picks through the ListView item listener
            // instead of an adapter delegate, and they have no pin actions.
            llSelect.setVisibility(View.VISIBLE);
            tvDeviceOrganizationlist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvDeviceOrganizationlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineDeviceRangeAdapter.resetCurrentPosition();
            // Highlighting uses the option id in mDeviceType, not mDeviceTypeValue.
            mineDeviceRangeAdapter.setPositionChecked(mDeviceType);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mineDeviceRangeAdapter.renderAdapter(position);
                    tvDeviceOrganizationlist.get(i).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (mineDeviceRangeAdapter.getCurrentSelectItemModel() != null) {
                        // The id is stored for highlighting, and the value is stored because
                        // loadData and the option requests send the value.
                        mDeviceType = mineDeviceRangeAdapter.getCurrentSelectItemModel().getId();
                        mDeviceTypeValue = mineDeviceRangeAdapter.getCurrentSelectItemModel().getValue();
                        tvDeviceOrganizationlist.get(i).setText(mineDeviceRangeAdapter.getCurrentSelectItemModel().getName());

                        //刷新设备列表
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        // Clears both range fields and restores the default label; the device list
                        // is not reloaded on this path.
                        mDeviceType = "";
                        mDeviceTypeValue = "";
                        tvDeviceOrganizationlist.get(i).setText("全部设备");
                    }
                }
            });
            lvSelect.setAdapter(mineDeviceRangeAdapter);

            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (t == 3) {
            llSelect.setVisibility(View.VISIBLE);
            tvDeviceOrganizationlist.get(3).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvDeviceOrganizationlist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineDeviceStatusAdapter.resetCurrentPosition();
            // Highlights the stored status id.
            mineDeviceStatusAdapter.setPositionChecked(mDeviceStatus);

            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mineDeviceStatusAdapter.renderAdapter(position);
                    tvDeviceOrganizationlist.get(i).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (mineDeviceStatusAdapter.getCurrentSelectItemModel() != null) {
                        // The status id itself is sent to the server; unlike range, status has no
                        // separate value field.
                        mDeviceStatus = mineDeviceStatusAdapter.getCurrentSelectItemModel().getId();
                        tvDeviceOrganizationlist.get(i).setText(mineDeviceStatusAdapter.getCurrentSelectItemModel().getName());

                        //刷新设备列表
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mDeviceStatus = "";
                        tvDeviceOrganizationlist.get(i).setText("设备状态");
                    }
                }
            });
            lvSelect.setAdapter(mineDeviceStatusAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });

        }
    }

    private void initRecycleView() {

        // The adapter reports follow, item and organization clicks back through this activity's
        // delegate methods.
        deviceOrganizationListAdapter = new DeviceOrganizationListAdapter(mContext, mList, this, mOrganizationID);
        // The helper decides which page to request and calls loadListData with it;
        // checkCanDoRefresh returning true lets pull-to-refresh start at any scroll position.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvData, deviceOrganizationListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Attaches pull-to-refresh, the load-more footer and the first-load/failure view;
        // loadingStart is called only after this setup.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * Set from each successful page response and read by handleAuthority.
     */
    private String mIsEdit = "";
    private void loadData(int page) {
        // Requests 20 devices per page, sending every filter (range as its value, not its id) plus
        // the organization.
        DeviceRequestApi.getDeviceListV34(mProductLineId, mDepartId, mDeviceTypeValue, mDeviceStatus, mOrganizationID,page, 20, new BaseRequestApi.ResponseMoldel<ProductDeviceSimpleDetailListV3Model>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // Tells the helper the load failed, so it can show its failure view or footer;
                // nothing is done on token failure.
                mHelper.loadingFail(null);
            }

            @Override
            public void onSuccess(ProductDeviceSimpleDetailListV3Model data) {
                // Updated before handleAuthority runs, so the publish button follows the latest
                // response.
                mIsEdit = data.getIsEdit();
                // Passes the page's rows and the total page count so the helper can append or
                // replace rows and know when to stop loading more.
                mHelper.loadingSuccess(data.getDeviceList(), data.getPageCount());
                handleAuthority();
            }
        });
    }

    private void handleAuthority() {
        // The publish button is shown only for a non-empty value other than "1": "0" shows it,
        // while "1", an empty string or null hides it.
        if (!StringUtils.isStringEmpty(mIsEdit) && !mIsEdit.equals("1") )
        {
            ivPublishDevice.setVisibility(View.VISIBLE);
        }else {
            ivPublishDevice.setVisibility(View.GONE);
        }
    }

    /**
     * Receive events
     *
     * @param eventCenter event center bean
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event codes 1001, 1002 and 1003 all rebuild the list from page 1 with the current
        // filters; any other code is ignored here.
        switch (eventCenter.getEventCode()) {
            case 1001:
            case 1002:
            case 1003:
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
        }
    }

    /**
     * The notice shown in txt_infor; the underline offsets in initViewsAndEvents depend on this
     * text's exact length and character positions.
     */
    private String strTextInfor = "注：如果您是领导，请让下级将您设置为管理者，您则可以看到下级所添加的设备信息。如果您是设备责任人，可通过设置管理者将设备分享给上级领导查看，点击修改身份。";

    /**
     * on click
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Opens the staff screen for the current organization.
        if (v.getId() == R.id.title_right_text) {
            EquipmentManagerActivity.actionStart(mContext, mOrganizationID, mOrganizationName);
        } else if (v.getId() == R.id.iv_publish_device) {
            // Opens the device creation screen with 0 and an empty string as its middle arguments,
            // scoped to the current organization.
            MineCreateDeviceV2Activity.actionStart(mContext, 0, "",mOrganizationID);
        } else if (v.getId() == R.id.txt_device_title) {
            // title click does nothing
        }else  if (v.getId() == R.id.ll_organization_device_product_line) {
            // Each header acts as a toggle. If the overlay is open with this header's own adapter,
            // it is closed and reset. If another header's panel is open, the overlay is closed and
            // the flow continues. For example, with the product-line panel open, tapping
            // departments hides the overlay, resets headers 0, 2 and 3, and fetches the
            // departments, which reopens the overlay when the response arrives.
            if (llSelect.getVisibility()==View.VISIBLE){
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter()==mineDeviceOptionProductLineAdapter){
                    tvDeviceOrganizationlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            // The other three headers are reset so that only the header whose panel opens ends up
            // highlighted.
            tvDeviceOrganizationlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(3).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // Shows the loading overlay; the panel opens only when the product-line request
            // succeeds with data.
            initProductLineData(true);
        }else if (v.getId() == R.id.ll_organization_device_departments){
            if (llSelect.getVisibility()==View.VISIBLE){
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter()==mineDeviceOrganizationDepartmentsAdapter){
                    tvDeviceOrganizationlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvDeviceOrganizationlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(3).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // Fetches departments with the loading overlay; the panel opens from that request's
            // callback.
            getDepartListWithCount(true);
        }else if (v.getId() == R.id.ll_organization_device_range){
            if (llSelect.getVisibility()==View.VISIBLE){
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter()==mineDeviceRangeAdapter){
                    tvDeviceOrganizationlist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvDeviceOrganizationlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(3).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // The range options are always fetched with the loading overlay.
            getSBLXList();
        }else if (v.getId() == R.id.ll_organization_device_status){
            if (llSelect.getVisibility()==View.VISIBLE){
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter()==mineDeviceStatusAdapter){
                    tvDeviceOrganizationlist.get(3).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvDeviceOrganizationlist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvDeviceOrganizationlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvDeviceOrganizationlist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceOrganizationlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // The status options are always fetched with the loading overlay.
            getSBZTList();
        }else if (v.getId() == R.id.txt_infor) {
            // Tapping the notice opens the identity screen with true as its flag.
            IdentificationActivity.actionStart(mContext,true);
        }else if(v.getId() == R.id.iv_infor){
            // The close icon hides the notice block for as long as this activity lives.
            llInfor1.setVisibility(View.GONE);
        }else if (v.getId() == R.id.iv_search){
            // Opens device search for the current organization.
            DeviceSearchActivity.actionStart(mContext,mOrganizationID,mOrganizationName);
        }
    }


    /**
     * Fetches the product-line options and opens their panel. isShowLoading is true when a header
     * is tapped and false for the quiet reload after a pin change.
     */
    private void initProductLineData(final boolean isShowLoading) {
        if (isShowLoading) {
            outsidemulti.setViewState(3);
        }
        // The query is scoped by department, range value, status and organization, but not by the
        // current product line, so every product line stays selectable.
        DeviceRequestApi.getProductLineV34(mOrganizationID, mDepartId, mDeviceTypeValue, mDeviceStatus, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                outsidemulti.setViewState(0);
            }

            @Override
            public void onSuccess(DeviceSelectItemListModel data) {
                outsidemulti.setViewState(0);
                // Proceeds only if data is non-null and at least one of the two lists has entries;
                // otherwise a toast is shown and the panel stays closed.
                if ((data != null && data.getProductLineList().size() > 0)||(data != null && data.getProductLineStickList().size() > 0)) {
                    // The list is cleared before refilling so that repeat opens do not stack
                    // duplicates.
                    mListDeviceProductLine.clear();
                    if (data.getProductLineStickList().size() > 0) {
                        mListDeviceProductLine.addAll(data.getProductLineStickList());
                    }
                    if (data.getProductLineList().size() > 0) {
                        mListDeviceProductLine.addAll(data.getProductLineList());
                    }
                    // Pinned entries come first, then the others, and an all-categories entry is
                    // inserted at the front. For example, 2 pinned and 3 other lines give 6 rows,
                    // with the all entry at index 0 carrying the total count.
                    mListDeviceProductLine.add(0, new DeviceSelectItemModel("全部分类", data.getTotalCount(), "-1", "-1"));
                    // Redraws panel 0; because the adapter wraps this same list, it shows the new
                    // contents.
                    renderSelectOptionView(0, 0);
                } else {
                    mToast.showMessage("暂无设备分类列表数据", 0);
                }
            }
        });

    }

    /**
     * Same flow as initProductLineData for departments: the query is scoped by product line, range
     * value and status, but not by the current department.
     */
    private void getDepartListWithCount(final boolean isShowLoading) {
        if (isShowLoading) {
            outsidemulti.setViewState(3);
        }
        DeviceRequestApi.getDepartListWithCount(mOrganizationID, mProductLineId, mDeviceTypeValue, mDeviceStatus, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                outsidemulti.setViewState(0);
            }

            @Override
            public void onSuccess(DeviceSelectItemListModel data) {
                outsidemulti.setViewState(0);
                if ((data != null && data.getDepartList().size() > 0)||(data != null && data.getDepartStickList().size() > 0)) {
                    mListDeviceOrganizationDepartments.clear();
                    if (data.getDepartStickList().size() > 0) {
                        mListDeviceOrganizationDepartments.addAll(data.getDepartStickList());
                    }
                    if (data.getDepartList().size() > 0) {
                        mListDeviceOrganizationDepartments.addAll(data.getDepartList());
                    }
                    // Pinned departments first, then the others, with an all-departments entry at
                    // index 0 carrying the total count.
                    mListDeviceOrganizationDepartments.add(0, new DeviceSelectItemModel("全部科室", data.getTotalCount(), "-1", "-1"));
                    renderSelectOptionView(1, 1);
                } else {
                    mToast.showMessage("暂无设备科室列表数据", 0);
                }
            }
        });
    }

    /**
     * Fetches the range options scoped by product line, department and status; unlike the first
     * two filters, no all entry is inserted.
     */
    private void getSBLXList() {

        outsidemulti.setViewState(3);
        DeviceRequestApi.getBaseList(mOrganizationID, mProductLineId, mDepartId, mDeviceStatus, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                outsidemulti.setViewState(0);
            }

            @Override
            public void onSuccess(DeviceSelectItemListModel data) {
                outsidemulti.setViewState(0);
                // An empty or null result shows a toast and leaves the previous options and the
                // panel untouched.
                if (data != null && data.getCodeList().size() > 0) {
                    mListDeviceRange.clear();
                    mListDeviceRange.addAll(data.getCodeList());
                    renderSelectOptionView(2, 2);
                } else {
                    mToast.showMessage("暂无全部设备列表数据", 0);
                }
            }
        });
    }

    /**
     * Fetches the status options scoped by product line, department and range value, then opens
     * panel 3.
     */
    private void getSBZTList() {

        outsidemulti.setViewState(3);
        DeviceRequestApi.getSBZTListByTypeCode(mOrganizationID, mProductLineId, mDepartId, mDeviceTypeValue,new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        outsidemulti.setViewState(0);
                    }

                    @Override
                    public void onSuccess(DeviceSelectItemListModel data) {
                        outsidemulti.setViewState(0);
                        // The list is replaced only when codes arrive; otherwise a toast is shown.
                        if (data != null && data.getCodeList().size() > 0) {
                            mListDeviceStatus.clear();
                            mListDeviceStatus.addAll(data.getCodeList());
                            renderSelectOptionView(3, 3);
                        } else {
                            mToast.showMessage("暂无设备状态列表数据", 0);
                        }
                    }
                });

    }

    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            mToast.showMessage("点击修改身份文字",0);
        }
    }

    private View.OnClickListener clickListener =new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.txt_infor){
                mToast.showMessage("点击修改身份文字123",0);
            }
        }
    };

    /**
     * Switches the screen to another organization picked from the adapter: the title changes and
     * the list reloads from page 1, while the current filter ids are kept.
     */
    @Override
    public void onItemClick(String organizationID, String organizationName) {
        mOrganizationID = organizationID;
        mOrganizationName = organizationName;
        txtDeviceTitle.setText(organizationName);
        mHelper.resetView();
        mHelper.loadingStart(1);
    }


    /**
     * True while a follow-status request is in flight; every callback path clears it, so later
     * taps work again.
     */
    private boolean isChangStatusExecute = false;

    /**
     * Toggles a device's follow status on the server and, on success, flips it locally without
     * reloading the list. Taps that arrive while a request is pending are dropped.
     */
    @Override
    public void onFollowClick(final int position, final ProductDeviceSimpleDetailBeanV3Model tempModel) {
        if (isChangStatusExecute) {
            return;
        }
        isChangStatusExecute = true;

        // For example, a device whose status equals the FOLLOW value is sent "0", and any other
        // status is sent "1".
        String targetStatus = "0";
        if (tempModel.getStatus().equals(DeviceDic.FOLLOW.getValue())) {
            targetStatus = "0";
        } else {
            targetStatus = "1";
        }

        DeviceRequestApi.changeDeviceStatus(tempModel.getId(), targetStatus, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
                isChangStatusExecute = false;

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                isChangStatusExecute = false;

            }

            @Override
            public void onSuccess(String data) {
                isChangStatusExecute = false;
                // tempModel's status is checked again at callback time and the opposite value is
                // written to the adapter's row at position, so the row must not have moved since
                // the tap.
                if (tempModel.getStatus().equals(DeviceDic.FOLLOW.getValue())) {
                    deviceOrganizationListAdapter.getList().get(position).setStatus(DeviceDic.UNFOLLOW.getValue());
                } else {
                    deviceOrganizationListAdapter.getList().get(position).setStatus(DeviceDic.FOLLOW.getValue());
                }
                // Redraws the list so the flipped status appears.
                deviceOrganizationListAdapter.dataSetChange();
            }
        });
    }

    @Override
    public void onItemClick(int position, ProductDeviceSimpleDetailBeanV3Model tempModel) {
        // Opens the device detail screen by the row's id.
        DeviceDetailInformationActivity.actionStart(mContext, tempModel.getId());
    }

    @Override
    public void onItemWeiXiuClick(int position, ProductDeviceSimpleDetailBeanV3Model tempModel) {
        // Same detail screen, passing 4 as the extra argument; onItemXunJianClick passes 5.
        DeviceDetailInformationActivity.actionStart(mContext, tempModel.getId(), 4);
    }

    @Override
    public void onItemXunJianClick(int position, ProductDeviceSimpleDetailBeanV3Model tempModel) {
        DeviceDetailInformationActivity.actionStart(mContext, tempModel.getId(), 5);
    }
}
