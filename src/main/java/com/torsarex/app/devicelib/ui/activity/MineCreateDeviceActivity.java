/*
 * Runs one screen that creates, shows, edits or re-submits a device record, with the mode chosen
 * by the reviewType extra that actionStart packs. initViewsAndEvents binds the form and picks a
 * loader by mode: product lines for create, the device by id for view, both in sequence for edit,
 * or the local database for a stored record. Each loader then fills the rows. Row taps open editor
 * activities, pickers or date dialogs, and onActivityResult writes their answers back into the
 * views and fields. The save button runs collectionDeviceDetailData into the shared detailModel,
 * uploads imageList on a worker thread, then creates or updates the record; a failed create is
 * saved locally and announced over EventBus.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.ui.PickContactsActivity;
import com.torsarex.app.devicelib.DeviceDbManager;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.ProductBrandListModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryListModel;
import com.torsarex.app.devicelib.model.ProductLineListModel;
import com.torsarex.app.devicelib.ui.adapter.MyCreateDeviceImageAdapter;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.devicelib.utils.TimeUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * des:设备基本信息
 */
@Deprecated
public class MineCreateDeviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the image picker and the two contact pickers, matched in onActivityResult.
     * They must stay distinct from the literal codes 10 to 23 that the text-edit rows use as both
     * "type" extra and request code.
     */
    private static final int PHOTO_DATA = 40;
    private static final int CHOOSE_MINE = 7;
    private static final int CHOOSE_LEADER = 41;

    /**
     * Logged-in user, read once when views are built. It prefills the owner fields in create mode,
     * decides whether the title button appears for a record, tags the analytics event on save and
     * is written as HygUserid before upload.
     */
    UserInfoModel mUserInfoModel;

    public TitleBarView mTitleBarView;
    public TextView btnDelete;

    public TextView btnReUpload;

    public TableRow trDeviceName;
    public ImageView ivDeviceNameArrow;
    public TextView txtDeviceName;

    public TableRow trDeviceSummary;
    public ImageView ivDeviceSummaryArrow;
    public TextView txtDeviceSummary;
    public TableRow trDeviceLocation;
    private ImageView ivDeviceLocationArrow;
    public TextView txtDeviceLocation;
    public TableRow trDeviceLocationContent;
    public TextView txtDeviceLocationContent;
    public TableRow trDevicePhone;
    public ImageView ivDevicePhoneArrow;
    public TextView txtDevicePhone;
    public TableRow trDeviceEmail;
    public ImageView ivDeviceEmailArrow;
    public TextView txtDeviceEmail;
    public TableRow trDeviceRemark;
    public ImageView ivDeviceRemarkArrow;
    public TextView txtdeviceRemark;
    public TableRow trDeviceSummaryContent;
    public TextView txtDeviceSummaryContent;
    public ImageView ivDeviceSummaryContentArrow;
    public TableRow trDeviceRemarkContent;
    public TextView txtDeviceRemarkContent;
    public ImageView ivDeviceRemarkContentArrow;
    public TableRow trDeviceStartTime;
    public ImageView ivDeviceStartTimeArrow;
    public TextView txtDeviceStartTime;
    public TableRow trDeviceTimeLimit;
    public ImageView ivDeviceTimeLimitArrow;
    public TextView txtDeviceTimeLimit;
    public TextView txtDeviceOutTime;
    public TextView txtDeviceFutureTime;
    public TableRow trDeviceLeader;
    public ImageView ivDeviceLeaderArrow;
    public TextView txtDeviceLeader;
    public TableRow trDeviceLeaderContent;
    public FlowLayout flDeviceLeaderContent;
    public TableRow trDeviceMine;
    public ImageView ivDeviceMineArrow;
    public TextView txtDeviceMine;
    public TableRow trDevicePhoto;
    public ImageView ivDevicePhotoArrow;
    public AbsoluteGridView gridImage;
    public CustomPickers customPicker;
    public TableRow trDeviceProductLine;
    public ImageView ivDeviceProductLineArrow;
    public TextView txtDeviceProductLine;
    public TableRow trDeviceBrand;
    public ImageView ivDeviceBrandArrow;
    public TextView txtDeviceBrand;
    public TableRow trDeviceSituation;
    public ImageView ivDeviceSituationArrow;
    public TextView txtDeviceSituation;
    public TableRow trDeviceInvalidate;
    public ImageView ivDeviceInvalidateArrow;
    public TextView txtDeviceInvalidate;
    public TableRow trDeviceInvalidateLine;
    public TableRow trDeviceBreakdown;
    public ImageView ivDeviceBreakdownArrow;
    public TextView txtDeviceBreakdown;
    public TableRow trDeviceBreakdownLine;
    public TableRow trDeviceMaintain;
    public ImageView ivDeviceMaintainArrow;
    public TextView txtDeviceMaintain;
    public TableRow trDeviceMaintainLine;
    public TableRow trDeviceModelNumber;
    public ImageView ivDeviceModelNumberArrow;
    public TextView txtDeviceModelNumber;
    public TableRow trDeviceOther;
    public TextView txtDeviceOther;
    public ImageView ivDeviceOtherArrow;
    public TableRow trDeviceOtherNumber;
    public TextView txtDeviceOtherNumber;
    public ImageView ivDeviceOtherNumberArrow;
    public TableRow trDeviceUnit;
    public TextView txtDeviceUnit;
    public ImageView ivDeviceUnitArrow;
    public ScrollView svMineCreateDevice;
    SweetAlertDialog uploadDialog;
    public MultiStateView multiStateView;
    public TableLayout tlReSubmitOperation;
    public RelativeLayout rlItemDeviceOperation;

    /**
     * The same timepicker layout is inflated twice so the full-date wheel and the year-month wheel
     * each own a separate view tree and keep their own positions.
     */
    private View timepickerView = null, timepickerYearMonthView = null;
    /**
     * wheelMain picks calendar dates for the start and invalidate rows. wheelMainYearMonth is used
     * as a duration picker: years 0 to 12 and months 0 to 11, so the longest limit is 12 * 12 + 11
     * = 155 months.
     */
    private WheelMain wheelMain = null, wheelMainYearMonth = null;
    /**
     * Built lazily on first show and reused afterwards. showDateDialog replaces title and buttons
     * on every call, so one dialog serves both date rows.
     */
    private MyDateDialog timepickerDialog = null, timepickerYearMonthDialog = null;

    /**
     * Single model for the whole screen. Loaders replace it with the server or database copy,
     * collectionDeviceDetailData copies the form into it, and the submit, update and delete calls
     * send it.
     */
    private ProductDeviceDetailModel detailModel;

    /**
     * Label last chosen by handleLimitTime for the out-of-warranty bucket. getFutureTimeByTag uses
     * its own local of the same name.
     */
    String strDeviceFutureTime;
    /**
     * Last value from the year-month wheel. showDateYearMonthDialog splits it on "." to preset the
     * wheel, so the initial "0.0" presets zero years and zero months.
     */
    private String strTimeLimit = "0.0";
    /**
     * Month distance between now and the computed out date, written by handleLimitTime.
     */
    private int intBeforeTimeLimit = 3;

    /**
     * Warranty length in whole months. It comes from the year-month wheel (years * 12 + months) or
     * from getBaoxiuTime when a record loads. handleLimitTime adds it to the start date, and
     * collectionDeviceDetailData saves it as a decimal string.
     */
    private int monthCountLimit = 0;

    /**
     * Adapter built in initViewsAndEvents over the same imageList instance, so every change to
     * that list needs only notifyDataSetChanged to refresh the grid.
     */
    private MyCreateDeviceImageAdapter deviceImageAdapter;
    /**
     * Entries are local file paths or remote URLs, in display order. The upload threads read it by
     * index, so it must not change while an upload runs.
     */
    public List<String> imageList = new ArrayList<>();
    /**
     * Remote URLs gathered during an upload, in the same order as imageList, then joined into
     * detailImg before the record is sent.
     */
    public List<String> uploadImageList = new ArrayList<>();
    /**
     * Leaders chosen in the contact picker or resolved from the record's upUserId. Their ids are
     * joined into upUserId on save, and each one has a tag view in flDeviceLeaderContent carrying
     * the same id.
     */
    public List<FriendRelationModel> leaderList = new ArrayList<>();
    /**
     * Passed to the owner contact picker. Only the first returned person is used, and that person
     * goes into txtDeviceMine rather than into this list.
     */
    public List<FriendRelationModel> mineList = new ArrayList<>();

    /**
     * Picker rows rebuilt from the latest response before each picker opens. Selection callbacks
     * index into the same list by position, so a list must not be rebuilt while its picker is
     * showing.
     */
    private List<CustomPickerItem> productLinePickers = new ArrayList<>();
    private List<CustomPickerItem> brandListPickers = new ArrayList<>();
    private List<CustomPickerItem> deviceSituationPickers = new ArrayList<>();
    private List<CustomPickerItem> deviceBreakDownPickers = new ArrayList<>();
    private List<CustomPickerItem> deviceMaintainPickers = new ArrayList<>();
    /**
     * Selected ids. An empty string means "not chosen", which collectionDeviceDetailData rejects.
     * Picking a different product line clears brandId, because brands are loaded per product line.
     */
    private String productLineId = "";
    private String brandId = "";
    /**
     * Set before a brand request starts and cleared in every callback, so repeated taps while a
     * request is in flight start no second request.
     */
    private boolean isBrandInvoke = false;

    /**
     * Full summary and remark text. They are passed to the editor activities and saved into the
     * model, and are kept apart from the TextViews that display them.
     */
    private String deviceSumary = "";
    private String deviceRemark = "";

    /**
     * Ids chosen from the three dictionary pickers. deviceSituationId also decides which extra
     * rows are shown and which extra fields collectionDeviceDetailData requires.
     */
    private String deviceSituationId, deviceBreadDownId, deviceMaintainId;
    private ProductDeviceDictionaryListModel productDeviceSituationDictionaryListModel, productDeviceBreakDownDictionaryListModel, productDeviceMaintainDictionaryListModel;
    private ProductLineListModel productLineListModel;
    private ProductBrandListModel productBrandListModel;

    /**
     * In-flight guards for the three dictionary loads, used the same way as isBrandInvoke.
     */
    private boolean isDeviceSituationInvoke = false, isDeviceBreakDownInvoke = false, isDeviceMaintainInvoke = false, isDeviceOtherInvoke = false;

    /**
     * Progress text with two positional arguments, done count then total; uploading the 2nd of 5
     * images renders "(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Turned false by the first upload that returns no image URL. The final posted Runnable reads
     * it to choose between submitting and falling back.
     */
    boolean isImageLoadSuccess = true;

    /**
     * Mode switch read by almost every method: 0 create, 1 view, 2 edit, 3 a record loaded from
     * DeviceDbManager, matching the dispatch in initViewsAndEvents.
     */
    private int reviewType = 0;
    private int deviceId = 0;

    /**
     * Starts this screen in the given mode for the given device. The save button in view mode
     * calls it with mode 2 and the same deviceId to reopen the record for editing.
     */
    public static void actionStart(Context mContext, int reviewType, int deviceId) {
        Intent intent = new Intent(mContext, MineCreateDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("reviewType", reviewType);
        bundle.putInt("deviceId", deviceId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so a launch without extras opens create mode
        // with deviceId 0.
        reviewType = extras.getInt("reviewType");
        deviceId = extras.getInt("deviceId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_create_device;
    }

    @Override
    protected void initViewsAndEvents() {
        // Read before any loader runs, because the create prefill and the owner checks dereference
        // it.
        mUserInfoModel = UserPreferences.getUserInfo();

        tlReSubmitOperation = (TableLayout) $(R.id.tl_re_submit_operation);
        rlItemDeviceOperation = (RelativeLayout) $(R.id.rl_item_device_operation);

        // Views fetched with this as a second argument are the ones whose ids onClick dispatches
        // on. The read-only modes later clear those row listeners with setOnClickListener(null).
        btnReUpload = (TextView) $(R.id.btn_re_upload, this);

        multiStateView = (MultiStateView) $(R.id.multi_state_view);

        svMineCreateDevice = (ScrollView) $(R.id.sv_mine_create_device);

        mTitleBarView = (TitleBarView) $(R.id.titlebar);
        trDeviceName = (TableRow) $(R.id.tr_device_name, this);
        ivDeviceNameArrow = (ImageView) $(R.id.iv_device_name_arrow);
        txtDeviceName = (TextView) $(R.id.txt_device_name);

        trDeviceSummary = (TableRow) $(R.id.tr_device_summary, this);
        ivDeviceSummaryArrow = (ImageView) $(R.id.iv_device_summary_arrow);
        txtDeviceSummary = (TextView) $(R.id.txt_device_summary);
        trDeviceLocation = (TableRow) $(R.id.tr_device_location, this);
        ivDeviceLocationArrow = (ImageView) $(R.id.iv_device_location_arrow);
        txtDeviceLocation = (TextView) $(R.id.txt_device_location);
        trDeviceLocationContent = (TableRow) $(R.id.tr_device_location_content);
        txtDeviceLocationContent = (TextView) $(R.id.txt_device_location_content);
        trDevicePhone = (TableRow) $(R.id.tr_device_phone, this);
        ivDevicePhoneArrow = (ImageView) $(R.id.iv_device_phone_arrow);
        txtDevicePhone = (TextView) $(R.id.txt_device_phone);
        trDeviceEmail = (TableRow) $(R.id.tr_device_email, this);
        ivDeviceEmailArrow = (ImageView) $(R.id.iv_device_email_arrow);
        txtDeviceEmail = (TextView) $(R.id.txt_device_email);
        trDeviceRemark = (TableRow) $(R.id.tr_device_remark, this);
        ivDeviceRemarkArrow = (ImageView) $(R.id.iv_device_remark_arrow);
        txtdeviceRemark = (TextView) $(R.id.txt_device_remark);

        trDeviceSummaryContent = (TableRow) $(R.id.tr_device_summary_content);
        txtDeviceSummaryContent = (TextView) $(R.id.txt_device_summary_content);
        ivDeviceSummaryContentArrow = (ImageView) $(R.id.iv_device_summary_content_arrow);

        trDeviceRemarkContent = (TableRow) $(R.id.tr_device_remark_content);
        txtDeviceRemarkContent = (TextView) $(R.id.txt_device_remark_content);
        ivDeviceRemarkContentArrow = (ImageView) $(R.id.iv_device_remark_content_arrow);

        trDeviceStartTime = (TableRow) $(R.id.tr_device_start_time, this);
        ivDeviceStartTimeArrow = (ImageView) $(R.id.iv_device_start_time_arrow);
        txtDeviceStartTime = (TextView) $(R.id.txt_device_start_time);
        trDeviceTimeLimit = (TableRow) $(R.id.tr_device_time_limit, this);
        ivDeviceTimeLimitArrow = (ImageView) $(R.id.iv_device_time_limit_arrow);
        txtDeviceTimeLimit = (TextView) $(R.id.txt_device_time_limit);
        txtDeviceOutTime = (TextView) $(R.id.txt_device_out_time);
        txtDeviceFutureTime = (TextView) $(R.id.txt_device_future_time);

        trDeviceLeader = (TableRow) $(R.id.tr_device_leader, this);
        ivDeviceLeaderArrow = (ImageView) $(R.id.iv_device_leader_arrow);
        txtDeviceLeader = (TextView) $(R.id.txt_device_leader);

        trDeviceLeaderContent = (TableRow) $(R.id.tr_device_leader_content);
        flDeviceLeaderContent = (FlowLayout) $(R.id.fl_device_leader_content);

        trDeviceMine = (TableRow) $(R.id.tr_device_mine, this);
        ivDeviceMineArrow = (ImageView) $(R.id.iv_device_mine_arrow);
        txtDeviceMine = (TextView) $(R.id.txt_device_mine);

        trDevicePhoto = (TableRow) $(R.id.tr_device_photo, this);
        ivDevicePhotoArrow = (ImageView) $(R.id.iv_device_photo_arrow);
        gridImage = (AbsoluteGridView) $(R.id.grid_image);

        customPicker = (CustomPickers) $(R.id.custom_picker);

        trDeviceProductLine = (TableRow) $(R.id.tr_device_product_line, this);
        ivDeviceProductLineArrow = (ImageView) $(R.id.iv_device_product_line_arrow);
        txtDeviceProductLine = (TextView) $(R.id.txt_device_product_line);
        trDeviceBrand = (TableRow) $(R.id.tr_device_brand, this);
        ivDeviceBrandArrow = (ImageView) $(R.id.iv_device_brand_arrow);
        txtDeviceBrand = (TextView) $(R.id.txt_device_brand);
        trDeviceSituation = (TableRow) $(R.id.tr_device_situation, this);
        ivDeviceSituationArrow = (ImageView) $(R.id.iv_device_situation_arrow);
        txtDeviceSituation = (TextView) $(R.id.txt_device_situation);

        trDeviceInvalidate = (TableRow) $(R.id.tr_device_invalidate, this);
        ivDeviceInvalidateArrow = (ImageView) $(R.id.iv_device_invalidate_arrow);
        txtDeviceInvalidate = (TextView) $(R.id.txt_device_invalidate);
        trDeviceInvalidateLine = (TableRow) $(R.id.tr_device_invalidate_line);
        trDeviceBreakdown = (TableRow) $(R.id.tr_device_breakdown, this);
        ivDeviceBreakdownArrow = (ImageView) $(R.id.iv_device_breakdown_arrow);
        txtDeviceBreakdown = (TextView) $(R.id.txt_device_breakdown);
        trDeviceBreakdownLine = (TableRow) $(R.id.tr_device_breakdown_line);
        trDeviceMaintain = (TableRow) $(R.id.tr_device_maintain, this);
        ivDeviceMaintainArrow = (ImageView) $(R.id.iv_device_maintain_arrow);
        txtDeviceMaintain = (TextView) $(R.id.txt_device_maintain);
        trDeviceMaintainLine = (TableRow) $(R.id.tr_device_maintain_line);

        trDeviceModelNumber = (TableRow) $(R.id.tr_device_model_number, this);
        ivDeviceModelNumberArrow = (ImageView) $(R.id.iv_device_model_number_arrow);
        txtDeviceModelNumber = (TextView) $(R.id.txt_device_model_number);
        btnDelete = (TextView) $(R.id.btn_delete, this);

        trDeviceOther = (TableRow) $(R.id.tr_device_other, this);
        txtDeviceOther = (TextView) $(R.id.txt_device_other);
        ivDeviceOtherArrow = (ImageView) $(R.id.iv_device_other_arrow);
        trDeviceOtherNumber = (TableRow) $(R.id.tr_device_other_number, this);
        txtDeviceOtherNumber = (TextView) $(R.id.txt_device_other_number);
        ivDeviceOtherNumberArrow = (ImageView) $(R.id.iv_device_other_number_arrow);
        trDeviceUnit = (TableRow) $(R.id.tr_device_unit, this);
        txtDeviceUnit = (TextView) $(R.id.txt_device_unit);
        ivDeviceUnitArrow = (ImageView) $(R.id.iv_device_unit_arrow);

        // Delete only appears once an editable record is shown, and the re-upload bar only appears
        // in local-record mode.
        btnDelete.setVisibility(View.GONE);
        tlReSubmitOperation.setVisibility(View.GONE);
        // Empty model so create mode has a target for collectionDeviceDetailData. The other modes
        // overwrite it with the loaded record.
        detailModel = new ProductDeviceDetailModel();
        // The adapter gets reviewType so it can vary by mode. Its delegate removes an image by
        // position, opens a full-screen viewer only in view mode, and opens the image picker
        // preloaded with the current list.
        deviceImageAdapter = new MyCreateDeviceImageAdapter(this, imageList, reviewType, new MyCreateDeviceImageAdapter.MyCreateDeviceImageAdapterDelegate() {
            Intent intent;

            @Override
            public void onClickImageRemove(int position) {
                // Checks the position against the current size, because the adapter can report a
                // position the list no longer has.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    deviceImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int position) {
                if (reviewType == 1) {
                    // The cast holds because imageList is created as an ArrayList and is only
                    // cleared or appended to, never reassigned.
                    ShowImageDetailActivity.actionStart(MineCreateDeviceActivity.this, 0, position, (ArrayList<String>) imageList);
                }
            }

            @Override
            public void onClickImageAdd(int position) {
                // Picker capped at 9 photos with no video, preloaded with imageList. Its answer
                // comes back to onActivityResult under PHOTO_DATA, where it replaces the list.
                VideoPicker.getInstance()
                        .setTitle("图片选择器")
                        .showCamera(true)           // 是否显示相机
                        .showImage(true)            // 是否显示图片
                        .showVideo(false)           // 是否显示视频
                        .filterGif(true)            // 是否过滤图片中的gif图片
                        .setMaxCount(9)            // 显示的最大数量
                        .setSingleType(true)       // 视频和图片只能选其中一种
                        .setImagePaths((ArrayList) imageList)   //默认已经选中的图片
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void loadImage(ImageView imageView, String drawable) {
                                Glide.with(imageView.getContext())
                                        .load(drawable)
                                        .into(imageView);
                            }

                            @Override
                            public void loadPreImage(ImageView imageView, String drawable) {
                                Glide.with(imageView.getContext())
                                        .load(drawable)
                                        .into(imageView);
                            }

                            @Override
                            public void clearMemoryCache() {
                                //清除缓存
                                Glide.get(mContext).clearMemory();
                            }
                        })
                        .start(MineCreateDeviceActivity.this, PHOTO_DATA);
            }
        });
        // Three columns, so the 9-image cap fills at most three rows.
        gridImage.setNumColumns(3);
        gridImage.setAdapter(deviceImageAdapter);

        LayoutInflater inflater = LayoutInflater.from(this);
        timepickerView = inflater.inflate(R.layout.timepicker, null);
        timepickerYearMonthView = inflater.inflate(R.layout.timepicker, null);
        // The full-date wheel covers months 1 to 12, while the duration wheel below starts years
        // and months at 0 so that "no years" and "no extra months" can be chosen.
        wheelMain = new WheelMain(timepickerView, false, true);
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);
        wheelMainYearMonth = new WheelMain(timepickerYearMonthView, false, false);
        wheelMainYearMonth.setSTART_YEAR(0);
        wheelMainYearMonth.setEND_YEAR(12);
        wheelMainYearMonth.setSTART_MONTH(0);
        wheelMainYearMonth.setEND_MONTH(11);

        // Each mode has its own loader. Any other value leaves the form empty, with the title
        // button in its layout state.
        initTitleBar(mTitleBarView, "设备信息", true);
        switch (reviewType) {
            case 0:
                initCreateDeviceData();
                break;
            case 1:
                initLookDeviceData();
                break;
            case 2:
                initEditDeviceData();
                break;
            case 3:
                initSqliteDeviceData();
                break;
            default:
                break;
        }
    }

    /**
     * Create-mode prefill from the logged-in user. The owner row stores the user id in its tag,
     * because collectionDeviceDetailData reads the id back from that tag rather than from the
     * text.
     */
    private void initCreateDeviceView() {
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.setRightText("保存", noDoubleClickListener);
        txtDeviceMine.setText(mUserInfoModel.getUserName());
        txtDeviceMine.setTag(mUserInfoModel.getId());
        txtDevicePhone.setText(mUserInfoModel.getAccountNo());
        txtDeviceEmail.setText(mUserInfoModel.getEmail());
    }

    /**
     * Local-record mode reads the model synchronously by deviceId as a string, with no network,
     * and shows it read-only with the re-upload bar. The retry button is not bound here.
     */
    private void initSqliteDeviceData() {
        multiStateView.setViewState(3);
        detailModel = DeviceDbManager.getInstance().getProductDeviceDetailModelData(deviceId + "");
        tlReSubmitOperation.setVisibility(View.VISIBLE);
        initLookDeviceView();
    }

    /**
     * View mode shows the loading state (3), fetches the device by id and fills the read-only form
     * on success. A failure switches to the error state (1), whose retry button re-enters through
     * onClick.
     */
    private void initLookDeviceData() {
        multiStateView.setViewState(3);
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_loading);
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(this);
        DeviceRequestApi.getDeviceById(deviceId, new BaseRequestApi.ResponseMoldel<ProductDeviceDetailModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ProductDeviceDetailModel response) {
                detailModel = response;
                multiStateView.setViewState(0);
                initLookDeviceView();
            }
        });
    }

    /**
     * Fills the form read-only. Each row loses its listener, its arrow and its hint. Only the
     * summary and remark content rows stay tappable, opening the full text in a non-editable
     * editor. The title button offers editing only when the record's owner id equals the current
     * user and the mode is not 3.
     */
    private void initLookDeviceView() {
        if (detailModel != null) {
            if (detailModel.getUserId().equals(mUserInfoModel.getId())) {
                mTitleBarView.setRightVisibility(View.VISIBLE);
                mTitleBarView.setRightText("编辑", noDoubleClickListener);
            } else {
                mTitleBarView.setRightVisibility(View.INVISIBLE);
            }
            if (reviewType == 3) {
                mTitleBarView.setRightVisibility(View.INVISIBLE);
            }
            trDeviceName.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getName()))
                txtDeviceName.setText(detailModel.getName());
            txtDeviceName.setHint("");
            ivDeviceNameArrow.setVisibility(View.GONE);

            trDeviceProductLine.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getProductLineName()))
                txtDeviceProductLine.setText(detailModel.getProductLineName());
            txtDeviceProductLine.setHint("");
            if (!StringUtils.isStringEmpty(detailModel.getProductLineId()))
                productLineId = detailModel.getProductLineId();
            ivDeviceProductLineArrow.setVisibility(View.GONE);

            trDeviceBrand.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getBrandName()))
                txtDeviceBrand.setText(detailModel.getBrandName());
            txtDeviceBrand.setHint("");
            if (!StringUtils.isStringEmpty(detailModel.getBrandId()))
                brandId = detailModel.getBrandId();

            ivDeviceBrandArrow.setVisibility(View.GONE);

            trDeviceModelNumber.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getModel()))
                txtDeviceModelNumber.setText(detailModel.getModel());
            txtDeviceModelNumber.setHint("");
            ivDeviceModelNumberArrow.setVisibility(View.GONE);

            // The summary label goes INVISIBLE so it keeps its space while the content row shows
            // the text. The content arrow appears only when there is text to open.
            trDeviceSummary.setOnClickListener(null);
            txtDeviceSummary.setVisibility(View.INVISIBLE);
            txtDeviceSummaryContent.setVisibility(View.VISIBLE);
            trDeviceSummaryContent.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(detailModel.getIntroduce()))
                txtDeviceSummaryContent.setText(detailModel.getIntroduce());
            txtDeviceSummaryContent.setHint("");
            ivDeviceSummaryContentArrow.setVisibility(StringUtils.isStringEmpty(detailModel.getIntroduce()) ? View.GONE : View.VISIBLE);
            trDeviceSummaryContent.setOnClickListener(this);
            deviceSumary = detailModel.getIntroduce();
            ivDeviceSummaryArrow.setVisibility(View.GONE);

            trDevicePhoto.setOnClickListener(null);
            ivDevicePhotoArrow.setVisibility(View.INVISIBLE);
            // detailImg holds comma-separated URLs, which are appended to the list the grid
            // adapter shows.
            if (!StringUtils.isStringEmpty(detailModel.getDetailImg()))
                imageList.addAll(StringUtils.split(detailModel.getDetailImg(), ",", true, false, 0));
            deviceImageAdapter.notifyDataSetChanged();

            trDeviceSituation.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getDeviceStatusName()))
                txtDeviceSituation.setText(detailModel.getDeviceStatusName());
            txtDeviceSituation.setHint("");
            if (!StringUtils.isStringEmpty(detailModel.getDeviceStatus()))
                deviceSituationId = detailModel.getDeviceStatus();
            ivDeviceSituationArrow.setVisibility(View.GONE);

            // Same status split as handlerVisibleItemsByProductSituations, plus read-only setup.
            // "57" fills and locks the breakdown and maintain rows, "58" fills and locks the
            // invalidate date, and "56" hides all three. Any other status leaves those rows as the
            // layout defines them.
            if (detailModel.getDeviceStatus().equals("56")) {
                trDeviceInvalidate.setVisibility(View.GONE);
                trDeviceBreakdown.setVisibility(View.GONE);
                trDeviceMaintain.setVisibility(View.GONE);
                trDeviceInvalidateLine.setVisibility(View.GONE);
                trDeviceBreakdownLine.setVisibility(View.GONE);
                trDeviceMaintainLine.setVisibility(View.GONE);
            } else if (detailModel.getDeviceStatus().equals("57")) {
                trDeviceInvalidate.setVisibility(View.GONE);
                trDeviceInvalidateLine.setVisibility(View.GONE);
                trDeviceBreakdown.setVisibility(View.VISIBLE);
                trDeviceBreakdownLine.setVisibility(View.VISIBLE);
                trDeviceMaintain.setVisibility(View.VISIBLE);
                trDeviceMaintainLine.setVisibility(View.VISIBLE);
                trDeviceBreakdown.setOnClickListener(null);
                ivDeviceBreakdownArrow.setVisibility(View.GONE);
                trDeviceMaintain.setOnClickListener(null);
                ivDeviceMaintainArrow.setVisibility(View.GONE);
                if (!StringUtils.isStringEmpty(detailModel.getProblemStatusName()))
                    txtDeviceBreakdown.setText(detailModel.getProblemStatusName());
                if (!StringUtils.isStringEmpty(detailModel.getProblemStatus()))
                    deviceBreadDownId = detailModel.getProblemStatus();
                if (!StringUtils.isStringEmpty(detailModel.getServiceStatusName()))
                    txtDeviceMaintain.setText(detailModel.getServiceStatusName());
                if (!StringUtils.isStringEmpty(detailModel.getServiceStatus()))
                    deviceMaintainId = detailModel.getServiceStatus();
            } else if (detailModel.getDeviceStatus().equals("58")) {
                trDeviceInvalidate.setVisibility(View.VISIBLE);
                trDeviceInvalidateLine.setVisibility(View.VISIBLE);
                trDeviceBreakdown.setVisibility(View.GONE);
                trDeviceBreakdownLine.setVisibility(View.GONE);
                trDeviceMaintain.setVisibility(View.GONE);
                trDeviceMaintainLine.setVisibility(View.GONE);
                trDeviceInvalidate.setOnClickListener(null);
                if (!StringUtils.isStringEmpty(detailModel.getBaofeiTime()))
                    txtDeviceInvalidate.setText(detailModel.getBaofeiTime().toString().length() >= 10 ? detailModel.getBaofeiTime().toString().substring(0, 10) : detailModel.getBaofeiTime().toString());
                ivDeviceInvalidateArrow.setVisibility(View.GONE);
            }

            trDeviceStartTime.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getPutinTime()))
                txtDeviceStartTime.setText(detailModel.getPutinTime().toString().length() >= 10 ? detailModel.getPutinTime().toString().substring(0, 10) : detailModel.getPutinTime().toString());
            txtDeviceStartTime.setHint("");
            ivDeviceStartTimeArrow.setVisibility(View.GONE);

            trDeviceTimeLimit.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getBaoxiuTime()))
                txtDeviceTimeLimit.setText(detailModel.getBaoxiuTime() + "个月");
            txtDeviceTimeLimit.setHint("");
            if (!StringUtils.isStringEmpty(detailModel.getBaoxiuTime()))
                monthCountLimit = Integer.parseInt(detailModel.getBaoxiuTime());
            ivDeviceTimeLimitArrow.setVisibility(View.GONE);

            if (!StringUtils.isStringEmpty(detailModel.getPutoutTime()))
                txtDeviceOutTime.setText(detailModel.getPutoutTime().toString().length() >= 10 ? detailModel.getPutoutTime().toString().substring(0, 10) : detailModel.getPutoutTime().toString());
            txtDeviceOutTime.setHint("");
            if (!StringUtils.isStringEmpty(detailModel.getJputoutTime()))
                txtDeviceFutureTime.setText(getFutureTimeByTag(detailModel.getJputoutTime()));
            txtDeviceFutureTime.setHint("");

            trDeviceLocation.setOnClickListener(null);
            txtDeviceLocation.setVisibility(View.INVISIBLE);
            ivDeviceLocationArrow.setVisibility(View.GONE);
            trDeviceLocationContent.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(detailModel.getAddress()))
                txtDeviceLocationContent.setText(detailModel.getAddress());

            trDeviceOther.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getThirdName()))
                txtDeviceOther.setText(detailModel.getThirdName());
            txtDeviceOther.setHint("");
            ivDeviceOtherArrow.setVisibility(View.GONE);

            trDeviceOtherNumber.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getThirdTel()))
                txtDeviceOtherNumber.setText(detailModel.getThirdTel());
            txtDeviceOtherNumber.setHint("");
            ivDeviceOtherNumberArrow.setVisibility(View.GONE);

            trDeviceUnit.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getThirdDept()))
                txtDeviceUnit.setText(detailModel.getThirdDept());
            txtDeviceUnit.setHint("");
            ivDeviceUnitArrow.setVisibility(View.GONE);

            // Leader ids are split on commas and resolved into names over the network. The tag
            // views appear when that call returns.
            if (!StringUtils.isStringEmpty(detailModel.getUpUserId()))
                initEaseUser(StringUtils.split(detailModel.getUpUserId(), ",", true, false, 0));
            txtDeviceLeader.setHint("");
            trDeviceLeader.setOnClickListener(null);
            ivDeviceLeaderArrow.setVisibility(View.GONE);

            trDeviceMine.setOnClickListener(null);
            // The owner's name goes into the text and the id into the tag, matching the create
            // prefill.
            if (!StringUtils.isStringEmpty(detailModel.getUserId())) {
                txtDeviceMine.setText(detailModel.getUserName());
                txtDeviceMine.setTag(detailModel.getUserId());
            }
            ivDeviceMineArrow.setVisibility(View.GONE);

            trDevicePhone.setOnClickListener(null);
            if (!StringUtils.isStringEmpty(detailModel.getUserPhone()))
                txtDevicePhone.setText(detailModel.getUserPhone());
            txtDevicePhone.setHint("");
            ivDevicePhoneArrow.setVisibility(View.GONE);

            if (StringUtils.isStringEmpty(detailModel.getUserEmail()))
                txtDeviceEmail.setHint("");
            else
                txtDeviceEmail.setText(detailModel.getUserEmail());
            trDeviceEmail.setOnClickListener(null);
            ivDeviceEmailArrow.setVisibility(View.GONE);

            trDeviceRemark.setOnClickListener(null);

            // The remark content row is always shown and stays tappable, opening the remark
            // read-only under code 20. Its arrow appears only when there is a memo.
            trDeviceRemarkContent.setVisibility(View.VISIBLE);
            ivDeviceRemarkContentArrow.setVisibility(StringUtils.isStringEmpty(detailModel.getMemo()) ? View.GONE : View.VISIBLE);
            trDeviceRemarkContent.setOnClickListener(this);
            txtDeviceRemarkContent.setText(detailModel.getMemo());
            deviceRemark = detailModel.getMemo();

            txtdeviceRemark.setVisibility(View.INVISIBLE);

            ivDeviceRemarkArrow.setVisibility(View.GONE);
        }

        // Switches to content even when detailModel is null, so an absent local record still shows
        // an empty form instead of the loading view.
        multiStateView.setViewState(0);
    }

    /**
     * Fetches brief profiles for the given ids, turns each into a FriendRelationModel appended to
     * leaderList, then builds the tag views. Failure and token failure do nothing, so the leader
     * row keeps its placeholder.
     */
    private void initEaseUser(List<String> userIds) {
        if (userIds != null && userIds.size() > 0) {
            IMRequestApi.getSimpleUserInfoList(userIds, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }

                @Override
                public void onSuccess(ListUserInfoModel response) {
                    for (int i = 0; i < response.getList().size(); i++) {
                        FriendRelationModel friendLeaderModel = new FriendRelationModel();
                        friendLeaderModel.setId(response.getList().get(i).getId());
                        friendLeaderModel.setHospitalName(response.getList().get(i).getHospitalName());
                        friendLeaderModel.setImageUrl(response.getList().get(i).getImageUrl());
                        friendLeaderModel.setTitleName(response.getList().get(i).getTitleName());
                        friendLeaderModel.setUserName(response.getList().get(i).getUserName());
                        leaderList.add(friendLeaderModel);
                    }

                    generateLeaderList();
                }
            });
        }
    }

    /**
     * Collects each leader id in list order and joins them with ',' through the same
     * StringUtils.connectJoins helper used for image URLs.
     */
    private String convertEaseUserListToString() {
        List<String> userIds = new ArrayList<>();

        for (int i = 0; i < leaderList.size(); i++) {
            userIds.add(leaderList.get(i).getId());
        }

        return StringUtils.connectJoins("", userIds, ',');
    }

    /**
     * Adds one tag view per leader, with the leader id as the view tag so onLeaderTextViewClick
     * can match it. Existing children are not removed, so a caller that rebuilds the row clears
     * flDeviceLeaderContent first.
     */
    private void generateLeaderList() {
        if (leaderList != null && leaderList.size() > 0) {
            trDeviceLeaderContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < leaderList.size(); i++) {
                TextView txtLeaderNameTag = generateLeaderTextViewByReviewType();
                txtLeaderNameTag.setTag(leaderList.get(i).getId());
                txtLeaderNameTag.setText(leaderList.get(i).getUserName());
                flDeviceLeaderContent.addView(txtLeaderNameTag);
                txtDeviceLeader.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inflates one leader tag and sets it up by mode. Create and edit make it removable, with a
     * delete icon and the click handler. View mode makes it plain. Mode 3 keeps the layout
     * defaults.
     */
    private TextView generateLeaderTextViewByReviewType() {
        TextView txtLeaderNameTag = (TextView) View.inflate(mContext, R.layout.item_device_leader_content_text, null);
        mContext.getResources().getDrawable(R.drawable.delete_blue_light);

        switch (reviewType) {
            case 0:
                txtLeaderNameTag.setOnClickListener(onLeaderTextViewClick);
                txtLeaderNameTag.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.delete_blue_light), null);
                break;
            case 1:
                txtLeaderNameTag.setOnClickListener(null);
                txtLeaderNameTag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case 2:
                txtLeaderNameTag.setOnClickListener(onLeaderTextViewClick);
                txtLeaderNameTag.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.delete_blue_light), null);
                break;
            default:
                break;
        }

        return txtLeaderNameTag;
    }

    /**
     * Edit mode loads in two steps: the device by id, then the product line list. The form appears
     * only after both succeed, and either failure shows the retry state.
     */
    private void initEditDeviceData() {
        multiStateView.setViewState(3);
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_loading);
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(this);
        DeviceRequestApi.getDeviceById(deviceId, new BaseRequestApi.ResponseMoldel<ProductDeviceDetailModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ProductDeviceDetailModel response) {
                detailModel = response;
                initEditProductLineData();
            }
        });
    }

    /**
     * Fills productLinePickers from the response so the product line row can reopen its picker
     * while editing, then shows and fills the form.
     */
    private void initEditProductLineData() {
        DeviceRequestApi.getProductLineAddRP(5, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ProductLineListModel response) {
                productLineListModel = response;
                if (productLineListModel != null) {
                    productLinePickers.clear();
                    for (int i = 0; i < productLineListModel.getProductLineList().size(); i++) {
                        productLinePickers.add(new CustomPickerItem(productLineListModel.getProductLineList().get(i).getId(), productLineListModel.getProductLineList().get(i).getName()));
                    }
                }
                multiStateView.setViewState(0);
                initEditDeviceView();
            }
        });
    }

    /**
     * Fills the editable form and keeps every row listener. deviceId is copied into the model so
     * the update and delete calls address this record. Save is offered only to the owner, while
     * the delete button is made visible at the end either way.
     */
    private void initEditDeviceView() {
        if (detailModel != null) {
            detailModel.setDeviceId(deviceId);
            if (detailModel.getUserId().equals(mUserInfoModel.getId())) {
                mTitleBarView.setRightVisibility(View.VISIBLE);
                mTitleBarView.setRightText("保存", noDoubleClickListener);
            } else {
                mTitleBarView.setRightVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isStringEmpty(detailModel.getName()))
                txtDeviceName.setText(detailModel.getName());

            if (!StringUtils.isStringEmpty(detailModel.getProductLineId()))
                productLineId = detailModel.getProductLineId();
            if (!StringUtils.isStringEmpty(detailModel.getProductLineName()))
                txtDeviceProductLine.setText(detailModel.getProductLineName());

            if (!StringUtils.isStringEmpty(detailModel.getBrandName()))
                txtDeviceBrand.setText(detailModel.getBrandName());
            if (!StringUtils.isStringEmpty(detailModel.getBrandId()))
                brandId = detailModel.getBrandId();

            if (!StringUtils.isStringEmpty(detailModel.getModel()))
                txtDeviceModelNumber.setText(detailModel.getModel());
            // The summary label shows only when there is no summary, acting as the empty-state
            // prompt beside the content row.
            txtDeviceSummary.setVisibility(StringUtils.isStringEmpty(detailModel.getIntroduce()) ? View.VISIBLE : View.INVISIBLE);
            txtDeviceSummaryContent.setVisibility(View.VISIBLE);
            trDeviceSummaryContent.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(detailModel.getIntroduce()))
                txtDeviceSummaryContent.setText(detailModel.getIntroduce());

            if (!StringUtils.isStringEmpty(detailModel.getIntroduce()))
                deviceSumary = detailModel.getIntroduce();
            ivDeviceSummaryArrow.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(detailModel.getDetailImg()))
                imageList.addAll(StringUtils.split(detailModel.getDetailImg(), ",", true, false, 0));
            deviceImageAdapter.notifyDataSetChanged();

            if (!StringUtils.isStringEmpty(detailModel.getDeviceStatusName()))
                txtDeviceSituation.setText(detailModel.getDeviceStatusName());
            if (!StringUtils.isStringEmpty(detailModel.getDeviceStatus()))
                deviceSituationId = detailModel.getDeviceStatus();

            if (detailModel.getDeviceStatus().equals("56")) {
                trDeviceInvalidate.setVisibility(View.GONE);
                trDeviceBreakdown.setVisibility(View.GONE);
                trDeviceMaintain.setVisibility(View.GONE);
                trDeviceInvalidateLine.setVisibility(View.GONE);
                trDeviceBreakdownLine.setVisibility(View.GONE);
                trDeviceMaintainLine.setVisibility(View.GONE);
            } else if (detailModel.getDeviceStatus().equals("57")) {
                trDeviceInvalidate.setVisibility(View.GONE);
                trDeviceInvalidateLine.setVisibility(View.GONE);
                trDeviceBreakdown.setVisibility(View.VISIBLE);
                trDeviceBreakdownLine.setVisibility(View.VISIBLE);
                trDeviceMaintain.setVisibility(View.VISIBLE);
                trDeviceMaintainLine.setVisibility(View.VISIBLE);
                if (!StringUtils.isStringEmpty(detailModel.getProblemStatusName()))
                    txtDeviceBreakdown.setText(detailModel.getProblemStatusName());
                if (!StringUtils.isStringEmpty(detailModel.getProblemStatus()))
                    deviceBreadDownId = detailModel.getProblemStatus();
                if (!StringUtils.isStringEmpty(detailModel.getServiceStatusName()))
                    txtDeviceMaintain.setText(detailModel.getServiceStatusName());
                if (!StringUtils.isStringEmpty(detailModel.getServiceStatus()))
                    deviceMaintainId = detailModel.getServiceStatus();
            } else if (detailModel.getDeviceStatus().equals("58")) {
                trDeviceInvalidate.setVisibility(View.VISIBLE);
                trDeviceInvalidateLine.setVisibility(View.VISIBLE);
                trDeviceBreakdown.setVisibility(View.GONE);
                trDeviceBreakdownLine.setVisibility(View.GONE);
                trDeviceMaintain.setVisibility(View.GONE);
                trDeviceMaintainLine.setVisibility(View.GONE);

                if (!StringUtils.isStringEmpty(detailModel.getBaofeiTime()))
                    txtDeviceInvalidate.setText(detailModel.getBaofeiTime().toString().length() >= 10 ? detailModel.getBaofeiTime().toString().substring(0, 10) : detailModel.getBaofeiTime().toString());
            }

            if (!StringUtils.isStringEmpty(detailModel.getPutinTime()))
                txtDeviceStartTime.setText(detailModel.getPutinTime().toString().length() >= 10 ? detailModel.getPutinTime().toString().substring(0, 10) : detailModel.getPutinTime().toString());

            if (!StringUtils.isStringEmpty(detailModel.getBaoxiuTime()))
                txtDeviceTimeLimit.setText(detailModel.getBaoxiuTime() + "个月");
            if (!StringUtils.isStringEmpty(detailModel.getBaoxiuTime()))
                monthCountLimit = Integer.parseInt(detailModel.getBaoxiuTime());

            if (!StringUtils.isStringEmpty(detailModel.getPutoutTime()))
                txtDeviceOutTime.setText(detailModel.getPutoutTime().toString().length() >= 10 ? detailModel.getPutoutTime().toString().substring(0, 10) : detailModel.getPutoutTime().toString());
            if (!StringUtils.isStringEmpty(detailModel.getJputoutTime()))
                txtDeviceFutureTime.setText(getFutureTimeByTag(detailModel.getJputoutTime()));

            // The location label is hidden when an address exists, and the content row carries the
            // address text.
            if (!StringUtils.isStringEmpty(detailModel.getAddress()))
                txtDeviceLocation.setVisibility(StringUtils.isStringEmpty(detailModel.getAddress()) ? View.VISIBLE : View.INVISIBLE);
            trDeviceLocationContent.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(detailModel.getAddress()))
                txtDeviceLocationContent.setText(detailModel.getAddress());

            if (!StringUtils.isStringEmpty(detailModel.getThirdName()))
                txtDeviceOther.setText(detailModel.getThirdName());
            ivDeviceOtherArrow.setVisibility(View.VISIBLE);

            if (!StringUtils.isStringEmpty(detailModel.getThirdTel()))
                txtDeviceOtherNumber.setText(detailModel.getThirdTel());
            ivDeviceOtherNumberArrow.setVisibility(View.VISIBLE);

            if (!StringUtils.isStringEmpty(detailModel.getThirdDept()))
                txtDeviceUnit.setText(detailModel.getThirdDept());
            ivDeviceUnitArrow.setVisibility(View.VISIBLE);

            // Leader tags arrive asynchronously from initEaseUser and are removable in this mode.
            if (!StringUtils.isStringEmpty(detailModel.getUpUserId()))
                initEaseUser(StringUtils.split(detailModel.getUpUserId(), ",", true, false, 0));

            if (!StringUtils.isStringEmpty(detailModel.getUserId())) {
                txtDeviceMine.setText(detailModel.getUserName());
                txtDeviceMine.setTag(detailModel.getUserId());
                txtDevicePhone.setText(detailModel.getUserPhone());
            }

            if (StringUtils.isStringEmpty(detailModel.getUserEmail()))
                txtDeviceEmail.setHint("");
            else
                txtDeviceEmail.setText(detailModel.getUserEmail());

            trDeviceRemarkContent.setVisibility(View.VISIBLE);
            txtDeviceRemarkContent.setText(detailModel.getMemo());

            // As with the summary, the remark label is visible only when the memo is empty.
            txtdeviceRemark.setVisibility(StringUtils.isStringEmpty(detailModel.getMemo()) ? View.VISIBLE : View.INVISIBLE);
            deviceRemark = detailModel.getMemo();
        }

        // Delete goes through deleteDeviceDataInfor with this detailModel.
        btnDelete.setVisibility(View.VISIBLE);
        multiStateView.setViewState(0);
    }

    /**
     * Create mode needs only the product line list before the form can be used. The prefill runs
     * once the list arrives.
     */
    private void initCreateDeviceData() {
        multiStateView.setViewState(3);
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_init_data_ing);
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(this);
        DeviceRequestApi.getProductLineAddRP(5, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ProductLineListModel response) {
                productLineListModel = response;
                if (productLineListModel != null) {
                    productLinePickers.clear();
                    for (int i = 0; i < productLineListModel.getProductLineList().size(); i++) {
                        productLinePickers.add(new CustomPickerItem(productLineListModel.getProductLineList().get(i).getId(), productLineListModel.getProductLineList().get(i).getName()));
                    }
                }
                multiStateView.setViewState(0);
                initCreateDeviceView();
            }
        });
    }

    /**
     * Loads brands for the current productLineId, rebuilds brandListPickers and opens the picker.
     * A pick stores the brand id and shows its name. An empty list gives a toast instead, and
     * every outcome clears isBrandInvoke so the row can be tapped again.
     */
    private void loadBrandData() {
        DeviceRequestApi.getBrandListADDRP(productLineId, new BaseRequestApi.ResponseMoldel<ProductBrandListModel>() {
            @Override
            public void onTokenFail() {
                isBrandInvoke = false;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isBrandInvoke = false;
                Toast.makeText(MineCreateDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ProductBrandListModel response) {
                isBrandInvoke = false;
                productBrandListModel = response;
                if (productBrandListModel != null) {
                    brandListPickers.clear();
                    for (int i = 0; i < productBrandListModel.getBrandList().size(); i++) {
                        brandListPickers.add(new CustomPickerItem(productBrandListModel.getBrandList().get(i).getId(), productBrandListModel.getBrandList().get(i).getName()));
                    }
                }

                if (brandListPickers.size() > 0) {
                    customPicker.show(brandListPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int position, CustomPickerItem value) {
                            brandId = brandListPickers.get(position).getId();
                            txtDeviceBrand.setText(value.getName());
                        }
                    });
                } else {
                    Toast.makeText(MineCreateDeviceActivity.this, "暂无品牌数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the dictionary under the code passed as argument into deviceBreakDownPickers and opens
     * the picker. A pick stores deviceBreadDownId. An empty result opens nothing and shows no
     * message.
     */
    private void loadProductDictionaryGZNOWEData() {
        DeviceRequestApi.getDeviceDictionaryList("GZNOWE", new BaseRequestApi.ResponseMoldel<ProductDeviceDictionaryListModel>() {
            @Override
            public void onTokenFail() {
                isDeviceBreakDownInvoke = false;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isDeviceBreakDownInvoke = false;
                Toast.makeText(MineCreateDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ProductDeviceDictionaryListModel response) {
                isDeviceBreakDownInvoke = false;
                productDeviceBreakDownDictionaryListModel = response;
                if (productDeviceBreakDownDictionaryListModel != null) {
                    deviceBreakDownPickers.clear();
                    for (int i = 0; i < productDeviceBreakDownDictionaryListModel.getResult().size(); i++) {
                        deviceBreakDownPickers.add(new CustomPickerItem(productDeviceBreakDownDictionaryListModel.getResult().get(i).getId(), productDeviceBreakDownDictionaryListModel.getResult().get(i).getName()));
                    }
                }

                if (deviceBreakDownPickers.size() > 0) {
                    customPicker.show(deviceBreakDownPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int position, CustomPickerItem value) {
                            deviceBreadDownId = deviceBreakDownPickers.get(position).getId();
                            txtDeviceBreakdown.setText(value.getName());
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as the breakdown loader, for the maintain dictionary: fills deviceMaintainPickers
     * and stores deviceMaintainId on a pick.
     */
    private void loadProductDictionaryRPNOWEData() {
        DeviceRequestApi.getDeviceDictionaryList("RPNOWE", new BaseRequestApi.ResponseMoldel<ProductDeviceDictionaryListModel>() {
            @Override
            public void onTokenFail() {
                isDeviceMaintainInvoke = false;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isDeviceMaintainInvoke = false;
                Toast.makeText(MineCreateDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ProductDeviceDictionaryListModel response) {
                isDeviceMaintainInvoke = false;
                productDeviceMaintainDictionaryListModel = response;
                if (productDeviceMaintainDictionaryListModel != null) {
                    deviceMaintainPickers.clear();
                    for (int i = 0; i < productDeviceMaintainDictionaryListModel.getResult().size(); i++) {
                        deviceMaintainPickers.add(new CustomPickerItem(productDeviceMaintainDictionaryListModel.getResult().get(i).getId(), productDeviceMaintainDictionaryListModel.getResult().get(i).getName()));
                    }
                }

                if (deviceMaintainPickers.size() > 0) {
                    customPicker.show(deviceMaintainPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int position, CustomPickerItem value) {
                            deviceMaintainId = deviceMaintainPickers.get(position).getId();
                            txtDeviceMaintain.setText(value.getName());
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow for the situation dictionary, but a pick also updates which extra rows are
     * visible, so the required fields change at once.
     */
    private void loadProductDictionaryDENOWEData() {
        DeviceRequestApi.getDeviceDictionaryList("DENOWE", new BaseRequestApi.ResponseMoldel<ProductDeviceDictionaryListModel>() {
            @Override
            public void onTokenFail() {
                isDeviceSituationInvoke = false;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isDeviceSituationInvoke = false;
                Toast.makeText(MineCreateDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ProductDeviceDictionaryListModel response) {
                isDeviceSituationInvoke = false;
                productDeviceSituationDictionaryListModel = response;
                if (productDeviceSituationDictionaryListModel != null) {
                    deviceSituationPickers.clear();
                    for (int i = 0; i < productDeviceSituationDictionaryListModel.getResult().size(); i++) {
                        deviceSituationPickers.add(new CustomPickerItem(productDeviceSituationDictionaryListModel.getResult().get(i).getId(), productDeviceSituationDictionaryListModel.getResult().get(i).getName()));
                    }
                }

                if (deviceSituationPickers.size() > 0) {
                    customPicker.show(deviceSituationPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int position, CustomPickerItem value) {
                            deviceSituationId = deviceSituationPickers.get(position).getId();
                            txtDeviceSituation.setText(value.getName());
                            handlerVisibleItemsByProductSituations(deviceSituationId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the rows each status needs. "56" hides invalidate, breakdown and maintain. "57" shows
     * breakdown and maintain. "58" shows only invalidate. Other values leave visibility unchanged.
     * Divider rows follow their rows.
     */
    private void handlerVisibleItemsByProductSituations(String keyVal) {
        if (keyVal.equals("56")) {
            trDeviceInvalidate.setVisibility(View.GONE);
            trDeviceBreakdown.setVisibility(View.GONE);
            trDeviceMaintain.setVisibility(View.GONE);
            trDeviceInvalidateLine.setVisibility(View.GONE);
            trDeviceBreakdownLine.setVisibility(View.GONE);
            trDeviceMaintainLine.setVisibility(View.GONE);
        } else if (keyVal.equals("57")) {
            trDeviceInvalidate.setVisibility(View.GONE);
            trDeviceInvalidateLine.setVisibility(View.GONE);
            trDeviceBreakdown.setVisibility(View.VISIBLE);
            trDeviceBreakdownLine.setVisibility(View.VISIBLE);
            trDeviceMaintain.setVisibility(View.VISIBLE);
            trDeviceMaintainLine.setVisibility(View.VISIBLE);
        } else if (keyVal.equals("58")) {
            trDeviceInvalidate.setVisibility(View.VISIBLE);
            trDeviceInvalidateLine.setVisibility(View.VISIBLE);
            trDeviceBreakdown.setVisibility(View.GONE);
            trDeviceBreakdownLine.setVisibility(View.GONE);
            trDeviceMaintain.setVisibility(View.GONE);
            trDeviceMaintainLine.setVisibility(View.GONE);
        }
    }

    /**
     * Single dispatcher for all rows and buttons. Text rows open MineDeviceEditDataActivity with
     * the same number as both "type" and request code, plus the current value and an editable
     * flag. onActivityResult handles the answer under that code. Codes 19 and 20 open read-only
     * and have no result case.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tr_device_name) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 10);
            intent.putExtra("data", txtDeviceName.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 10);
        } else if (v.getId() == R.id.tr_device_summary) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 11);
            intent.putExtra("data", deviceSumary);
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 11);
        } else if (v.getId() == R.id.tr_device_summary_content) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 19);
            intent.putExtra("data", deviceSumary);
            intent.putExtra("isEditable", false);
            startActivityForResult(intent, 19);
        } else if (v.getId() == R.id.tr_device_location) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 12);
            intent.putExtra("data", txtDeviceLocationContent.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 12);
        } else if (v.getId() == R.id.tr_device_phone) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 13);
            intent.putExtra("data", txtDevicePhone.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 13);
        } else if (v.getId() == R.id.tr_device_email) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 14);
            intent.putExtra("data", txtDeviceEmail.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 14);
        } else if (v.getId() == R.id.tr_device_remark) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 15);
            intent.putExtra("data", deviceRemark);
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 15);
        } else if (v.getId() == R.id.tr_device_remark_content) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 20);
            intent.putExtra("data", deviceRemark);
            intent.putExtra("isEditable", false);
            startActivityForResult(intent, 20);
        } else if (v.getId() == R.id.tr_device_start_time) {
            // After a start date is picked, handleLimitTime recomputes the out date and bucket. It
            // returns early unless a time limit is also set.
            showDateDialog("入保时间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String timeForDevice = wheelMain.getTime();
                        txtDeviceStartTime.setText(timeForDevice);

                        handleLimitTime();

                        if (timepickerDialog != null) {
                            timepickerDialog.dismiss();
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.tr_device_time_limit) {
            // getTime is split on "-" into exactly two parts, years then months. For a value of
            // "2-6", monthCountLimit becomes 2 * 12 + 6 = 30 and the row shows 30 months. If the
            // split does not give two parts, the previous monthCountLimit is kept.
            showDateYearMonthDialog("保修期", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMainYearMonth != null) {
                        String timeForDevice = wheelMainYearMonth.getTime();
                        strTimeLimit = timeForDevice;

                        ArrayList<String> timeStr = StringUtils.split(strTimeLimit, "\\-", true, true, 2);

                        if (timeStr.size() == 2) {
                            monthCountLimit = Integer.parseInt(timeStr.get(0)) * 12;
                            monthCountLimit = monthCountLimit + Integer.parseInt(timeStr.get(1));
                            txtDeviceTimeLimit.setText(monthCountLimit + "个月");
                        }

                        handleLimitTime();

                        if (timepickerYearMonthDialog != null) {
                            timepickerYearMonthDialog.dismiss();
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.tr_device_leader) {
            // Passes the current leaderList to the contact picker. Its answer returns under
            // CHOOSE_LEADER.
            PickContactsActivity.actionStart(this, "添加上级领导", leaderList, 5, false, false, CHOOSE_LEADER);
        } else if (v.getId() == R.id.tr_device_mine) {
            PickContactsActivity.actionStart(this, "添加设备负责人", mineList, 1, true, false, CHOOSE_MINE);
        } else if (v.getId() == R.id.tr_device_photo) {
            // Opens only while fewer than 9 images are chosen, matching the picker's own cap.
            if (imageList.size() < 9) {
                VideoPicker.getInstance()
                        .setTitle("图片选择器")
                        .showCamera(true)           // 是否显示相机
                        .showImage(true)            // 是否显示图片
                        .showVideo(false)           // 是否显示视频
                        .filterGif(true)            // 是否过滤图片中的gif图片
                        .setMaxCount(9)            // 显示的最大数量
                        .setSingleType(true)       // 视频和图片只能选其中一种
                        .setImagePaths((ArrayList) imageList)   //默认已经选中的图片
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void loadImage(ImageView imageView, String drawable) {
                                Glide.with(imageView.getContext())
                                        .load(drawable)
                                        .into(imageView);
                            }

                            @Override
                            public void loadPreImage(ImageView imageView, String drawable) {
                                Glide.with(imageView.getContext())
                                        .load(drawable)
                                        .into(imageView);
                            }

                            @Override
                            public void clearMemoryCache() {
                                //清除缓存
                                Glide.get(mContext).clearMemory();
                            }
                        })
                        .start(this, PHOTO_DATA);
            }
        } else if (v.getId() == R.id.tr_device_product_line) {
            // A pick of a different product line also clears the brand id and text, because brands
            // are loaded per product line. Picking the same line keeps the brand.
            if (productLinePickers.size() > 0) {
                customPicker.show(productLinePickers, null);
                customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                    @Override
                    public void OnSelect(int position, CustomPickerItem value) {
                        if (!productLinePickers.get(position).getId().equals(productLineId)) {
                            brandId = "";
                            txtDeviceBrand.setText("");
                        }
                        productLineId = productLinePickers.get(position).getId();
                        txtDeviceProductLine.setText(value.getName());
                    }
                });
            } else {
                mToast.showMessage("暂无设备分类", Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.tr_device_brand) {
            // Brands need a product line first, and the in-flight flag stops a second request
            // while one is pending.
            if (!StringUtils.isStringEmpty(productLineId)) {
                if (!isBrandInvoke) {
                    isBrandInvoke = true;
                    loadBrandData();
                }
            } else {
                mToast.showMessage("请先选择设备分类", Toast.LENGTH_LONG);
            }
        } else if (v.getId() == R.id.tr_device_situation) {
            if (!isDeviceSituationInvoke) {
                isDeviceSituationInvoke = true;
                loadProductDictionaryDENOWEData();
            }
        } else if (v.getId() == R.id.tr_device_breakdown) {
            if (!isDeviceBreakDownInvoke) {
                isDeviceBreakDownInvoke = true;
                loadProductDictionaryGZNOWEData();
            }
        } else if (v.getId() == R.id.tr_device_maintain) {
            if (!isDeviceMaintainInvoke) {
                isDeviceMaintainInvoke = true;
                loadProductDictionaryRPNOWEData();
            }
        } else if (v.getId() == R.id.tr_device_invalidate) {
            // The invalidate date is only written to the text, and collectionDeviceDetailData
            // reads it from there when the status is "58".
            showDateDialog("报废时间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String timeForDevice = wheelMain.getTime();
                        txtDeviceInvalidate.setText(timeForDevice);
                    }
                }
            });
        } else if (v.getId() == R.id.tr_device_model_number) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 18);
            intent.putExtra("data", txtDeviceModelNumber.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 18);
        } else if (v.getId() == R.id.retry) {
            switch (reviewType) {
                case 0:
                    initCreateDeviceData();
                    break;
                case 1:
                    initLookDeviceData();
                    break;
                case 2:
                    initEditDeviceData();
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.btn_delete) {
            deleteDeviceDataInfor();
        } else if (v.getId() == R.id.btn_re_upload) {
            // Re-upload sends the stored model as loaded, without running
            // collectionDeviceDetailData.
            submitSqliteDeviceDetailModelData();
        } else if (v.getId() == R.id.tr_device_other) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 21);
            intent.putExtra("data", txtDeviceOther.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 21);
        } else if (v.getId() == R.id.tr_device_other_number) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 22);
            intent.putExtra("data", txtDeviceOtherNumber.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 22);
        } else if (v.getId() == R.id.tr_device_unit) {
            Intent intent = new Intent(MineCreateDeviceActivity.this, MineDeviceEditDataActivity.class);
            intent.putExtra("type", 23);
            intent.putExtra("data", txtDeviceUnit.getText().toString());
            intent.putExtra("isEditable", true);
            startActivityForResult(intent, 23);
        }
    }

    /**
     * Only RESULT_OK answers are applied, so cancelling an editor or picker leaves the form
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA:
                    // The picker was preloaded with the current list, so its selection replaces
                    // imageList entirely.
                    List<String> selectItems = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (selectItems != null && selectItems.size() > 0) {
                        imageList.addAll(selectItems);
                    }
                    deviceImageAdapter.notifyDataSetChanged();
                    mToast.showMessage(selectItems.size() + "", 1000);
                    break;
                case CHOOSE_LEADER:
                    // The leader list is replaced only when the picker returns at least one
                    // person. An empty answer keeps the old leaders and falls through to the
                    // rebuild below.
                    List<FriendRelationModel> lstLeaderSelectItem = (List<FriendRelationModel>) data.getSerializableExtra("RESULT_KEY_USER_LIST");
                    if (lstLeaderSelectItem != null && lstLeaderSelectItem.size() > 0) {
                        leaderList.clear();
                        for (int i = 0; i < lstLeaderSelectItem.size(); i++) {
                            FriendRelationModel friendLeaderModel = lstLeaderSelectItem.get(i);
                            leaderList.add(friendLeaderModel);
                        }
                    }

                    if (leaderList.size() > 0) {
                        trDeviceLeaderContent.setVisibility(View.VISIBLE);
                        flDeviceLeaderContent.removeAllViews();
                        txtDeviceLeader.setVisibility(View.INVISIBLE);
                        generateLeaderList();
                    } else {
                        trDeviceLeaderContent.setVisibility(View.GONE);
                        flDeviceLeaderContent.removeAllViews();
                        txtDeviceLeader.setVisibility(View.VISIBLE);
                    }
                    break;
                case CHOOSE_MINE:
                    // Only the first returned person becomes owner. The id goes into the tag that
                    // collectionDeviceDetailData saves as userId.
                    List<FriendRelationModel> lstMineSelectItem = (List<FriendRelationModel>) data.getSerializableExtra("RESULT_KEY_USER_LIST");
                    if (lstMineSelectItem != null && lstMineSelectItem.size() > 0) {
                        FriendRelationModel friendMineModel = lstMineSelectItem.get(0);
                        txtDeviceMine.setTag(friendMineModel.getId());
                        txtDeviceMine.setText(friendMineModel.getUserName());
                    }
                    break;
                // For name, phone, email and model an empty answer keeps the old value, while
                // summary, location and remark treat an empty answer as clearing the field.
                case 10:
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                    } else {
                        txtDeviceName.setText(data.getStringExtra("data"));
                    }
                    break;
                // An empty summary hides the content row and shows the label prompt again. A
                // non-empty one updates both the display and deviceSumary.
                case 11:
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        trDeviceSummaryContent.setVisibility(View.INVISIBLE);
                        txtDeviceSummaryContent.setText("");
                        txtDeviceSummary.setVisibility(View.VISIBLE);
                    } else {
                        trDeviceSummaryContent.setVisibility(View.VISIBLE);
                        txtDeviceSummaryContent.setText(data.getStringExtra("data"));
                        deviceSumary = data.getStringExtra("data");

                        txtDeviceSummary.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 12:
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        trDeviceLocationContent.setVisibility(View.INVISIBLE);
                        txtDeviceLocationContent.setText("");
                        txtDeviceLocation.setVisibility(View.VISIBLE);
                    } else {
                        trDeviceLocationContent.setVisibility(View.VISIBLE);
                        txtDeviceLocationContent.setText(data.getStringExtra("data"));
                        txtDeviceLocation.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 13:
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {

                    } else {
                        txtDevicePhone.setText(data.getStringExtra("data"));
                    }
                    break;
                case 14:
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {

                    } else {
                        txtDeviceEmail.setText(data.getStringExtra("data"));
                    }
                    break;
                case 15:
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        trDeviceRemarkContent.setVisibility(View.INVISIBLE);
                        txtDeviceRemarkContent.setText("");
                        txtdeviceRemark.setVisibility(View.VISIBLE);
                    } else {
                        trDeviceRemarkContent.setVisibility(View.VISIBLE);
                        txtDeviceRemarkContent.setText(data.getStringExtra("data"));
                        txtdeviceRemark.setVisibility(View.INVISIBLE);
                        deviceRemark = data.getStringExtra("data");
                    }
                    break;
                case 18:
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {

                    } else {
                        txtDeviceModelNumber.setText(data.getStringExtra("data"));
                    }
                    break;
                // The third-party rows (21 to 23) take the returned text as is, empty included.
                case 21:
                    trDeviceOther.setVisibility(View.VISIBLE);
                    txtDeviceOther.setText(data.getStringExtra("data"));
                    break;
                case 22:
                    txtDeviceOtherNumber.setText(data.getStringExtra("data"));
                    break;
                case 23:
                    txtDeviceUnit.setText(data.getStringExtra("data"));
                    break;
            }
        }
    }

    /**
     * Derives the out date and bucket from the start date and monthCountLimit. The out date is the
     * start plus monthCountLimit months through Calendar.set, which rolls past December into later
     * years: month index 10 plus 5 gives index 15, which is March of the next year.
     */
    private void handleLimitTime() {
        if (StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString()) || StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString()))
            return;

        long timeInMillis = TimeUtils.getTimeInMillis(txtDeviceStartTime.getText().toString().trim(), "yyyy-MM-dd");
        Calendar calOutTime = Calendar.getInstance();
        calOutTime.setTimeInMillis(timeInMillis);
        calOutTime.set(Calendar.MONTH, calOutTime.get(Calendar.MONTH) + monthCountLimit);
        txtDeviceOutTime.setText(TimeUtils.getDate4YBarTime(calOutTime.getTimeInMillis()));

        Calendar calCurrentTime = Calendar.getInstance();
        calCurrentTime.setTimeInMillis(System.currentTimeMillis());

        // Months from now to the out date decide the bucket tag. Below 0 gives "-1". Exactly 0
        // checks days, giving "1" if days remain and "-1" otherwise. 1 to 2 gives "2". 4 to 5
        // gives "4". 6 to 11 gives "5". Above 12 gives "6". At 3 and at 12 the day check picks
        // between neighbouring buckets.
        long betweenMonths = TimeUtils.getFormatTimeDistanceOfMonth(calCurrentTime.getTimeInMillis(), calOutTime.getTimeInMillis());

        intBeforeTimeLimit = (int) betweenMonths;
        String productFutureTag = "";
        if (betweenMonths < 0) {
            productFutureTag = "-1";
            strDeviceFutureTime = "已出保";
        } else if (betweenMonths == 0) {
            int differDay = (int) TimeUtils.getFormatTimeDistanceOfDay(calCurrentTime.getTimeInMillis(), calOutTime.getTimeInMillis());
            if (differDay > 0L) {
                productFutureTag = "1";
                strDeviceFutureTime = "即将出保";
            } else {
                productFutureTag = "-1";
                strDeviceFutureTime = "已出保";
            }
        } else if ((betweenMonths > 0) && (betweenMonths < 3)) {
            productFutureTag = "2";
            strDeviceFutureTime = "即将出保";
        } else if (betweenMonths == 3) {
            // At exactly 3 months, now is moved forward 3 months and compared by day. If the out
            // date is not later, the tag is "3", otherwise "4". The add changes calCurrentTime,
            // which is not used again afterwards.
            calCurrentTime.add(Calendar.MONTH, 3);
            int differDay = (int) TimeUtils.getFormatTimeDistanceOfDay(calCurrentTime.getTimeInMillis(), calOutTime.getTimeInMillis());
            if (differDay <= 0L) {
                productFutureTag = "3";
                strDeviceFutureTime = "即将出保";
            } else {
                productFutureTag = "4";
                strDeviceFutureTime = "六个月内";
            }
        } else if ((betweenMonths > 3) && (betweenMonths < 6)) {
            productFutureTag = "4";
            strDeviceFutureTime = "六个月内";
        } else if ((betweenMonths >= 6) && (betweenMonths < 12)) {
            productFutureTag = "5";
            strDeviceFutureTime = "一年内";
        } else if (betweenMonths == 12) {
            // At exactly 12 months the same day check runs one year ahead. An out date still later
            // gives "6", otherwise "5".
            calCurrentTime.add(Calendar.MONTH, 12);
            int differDay = (int) TimeUtils.getFormatTimeDistanceOfDay(calCurrentTime.getTimeInMillis(), calOutTime.getTimeInMillis());
            if (differDay > 0L) {
                productFutureTag = "6";
                strDeviceFutureTime = "一年以上";
            } else {
                productFutureTag = "5";
                strDeviceFutureTime = "一年内";
            }
        } else if (betweenMonths > 12l) {
            productFutureTag = "6";
            strDeviceFutureTime = "一年以上";
        }

        // The label is shown and the tag is stored on the view. collectionDeviceDetailData saves
        // the tag as JputoutTime, and getFutureTimeByTag maps it back to the same labels.
        txtDeviceFutureTime.setText(strDeviceFutureTime);
        txtDeviceFutureTime.setTag(productFutureTag);
    }

    /**
     * Presets the wheel to 10 minutes from now, then reuses one dialog and replaces its title and
     * save action on each call, so start time and invalidate time share it.
     */
    public void showDateDialog(String title, View.OnClickListener onClickListener) {
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;

        Calendar calendar = Calendar.getInstance();
        // 10 * 60 * 1000 = 600000 ms, ten minutes after the current time.
        calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 60 * 1000);

        int Year = calendar.get(Calendar.YEAR);
        int Month = calendar.get(Calendar.MONTH);
        int Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Hour = calendar.get(Calendar.HOUR_OF_DAY);
        int Minute = calendar.get(Calendar.MINUTE);

        wheelMain.initDateTimePicker(Year, Month, Day, Hour, Minute);
        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(this).builder()
                    .setView(timepickerView);
        }

        timepickerDialog.setTitle(title);
        timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        timepickerDialog.setPositiveButton("保存", onClickListener);
        timepickerDialog.show();
    }

    /**
     * Presets the duration wheel from strTimeLimit split on ".". The default "0.0" yields 0 years
     * and 0 months, and any other split size also leaves both at 0. The title is set only when the
     * dialog is first built.
     */
    public void showDateYearMonthDialog(String title, View.OnClickListener onClickListener) {
        wheelMainYearMonth.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 60 * 1000);

        int Year = 0;
        int Month = 0;
        ArrayList<String> timeStr = StringUtils.split(strTimeLimit, "\\.", true, true, 2);

        if (timeStr.size() == 2) {
            Year = Integer.parseInt(timeStr.get(0));
            Month = Integer.parseInt(timeStr.get(1));
        }
        int Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Hour = calendar.get(Calendar.HOUR_OF_DAY);
        int Minute = calendar.get(Calendar.MINUTE);

        wheelMainYearMonth.initDateTimePicker(Year, Month, Day, Hour, Minute);
        if (timepickerYearMonthDialog == null) {
            timepickerYearMonthDialog = new MyDateDialog(this).builder()
                    .setTitle(title)
                    .setView(timepickerYearMonthView);
        }

        timepickerYearMonthDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        timepickerYearMonthDialog.setPositiveButton("保存", onClickListener);
        timepickerYearMonthDialog.show();
    }

    /**
     * Validates the form in a fixed order and copies each valid field into detailModel. The first
     * missing required field shows a toast and returns false, leaving earlier fields already
     * copied. Third-party fields, leaders, email and remark are optional.
     */
    private boolean collectionDeviceDetailData() {
        if (StringUtils.isStringEmpty(txtDeviceName.getText().toString())) {
            mToast.showMessage("请填写设备名称", 1000);
            return false;
        } else {
            detailModel.setName(txtDeviceName.getText().toString().trim());
        }
        if (StringUtils.isStringEmpty(productLineId)) {
            mToast.showMessage("请选择设备分类", 1000);
            return false;
        }
        detailModel.setProductLineId(productLineId);
        detailModel.setProductLineName(txtDeviceProductLine.getText().toString());
        if (StringUtils.isStringEmpty(brandId)) {
            mToast.showMessage("请选择设备品牌", 1000);
            return false;
        }
        detailModel.setBrandId(brandId);
        detailModel.setBrandName(txtDeviceBrand.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceModelNumber.getText().toString())) {
            mToast.showMessage("请填写设备型号", 1000);
            return false;
        }
        detailModel.setModel(txtDeviceModelNumber.getText().toString());

        // Optional third-party fields are copied only when non-empty, so clearing one in the form
        // keeps the model's previous value.
        if (!TextUtils.isEmpty(txtDeviceOther.getText().toString()))
            detailModel.setThirdName(txtDeviceOther.getText().toString());
        if (!TextUtils.isEmpty(txtDeviceOtherNumber.getText().toString()))
            detailModel.setThirdTel(txtDeviceOtherNumber.getText().toString());
        if (!TextUtils.isEmpty(txtDeviceUnit.getText().toString()))
            detailModel.setThirdDept(txtDeviceUnit.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceSummaryContent.getText().toString())) {
            mToast.showMessage("请填写设备简介", 1000);
            return false;
        }
        detailModel.setIntroduce(deviceSumary);
        // At least one image is required. The upload methods check the same thing again.
        if (imageList.size() <= 0) {
            mToast.showMessage("请添加设备图片", 1000);
            return false;
        }
        {
            if (StringUtils.isStringEmpty(deviceSituationId)) {
                mToast.showMessage("请选择设备现状", 1000);
                return false;
            } else {
                detailModel.setDeviceStatus(deviceSituationId);
                detailModel.setDeviceStatusName(txtDeviceSituation.getText().toString());
            }
            // Extra requirements follow the status: "57" needs both breakdown and maintain ids,
            // and "58" needs an invalidate date. Any other status needs neither.
            if (deviceSituationId.equals("57")) {
                if (StringUtils.isStringEmpty(deviceBreadDownId)) {
                    mToast.showMessage("请选择故障现状", 1000);
                    return false;
                } else {
                    detailModel.setProblemStatus(deviceBreadDownId);
                    detailModel.setProblemStatusName(txtDeviceBreakdown.getText().toString());
                }

                if (StringUtils.isStringEmpty(deviceMaintainId)) {
                    mToast.showMessage("请选择维修现状", 1000);
                    return false;
                } else {
                    detailModel.setServiceStatus(deviceMaintainId);
                    detailModel.setServiceStatusName(txtDeviceMaintain.getText().toString());
                }
            } else if (deviceSituationId.equals("58")) {
                if (StringUtils.isStringEmpty(txtDeviceInvalidate.getText().toString())) {
                    mToast.showMessage("请选择报废时间", 1000);
                    return false;
                } else {
                    // Date-only text from the wheel is padded with " 00:00:00" into the stored
                    // date-time form. The start and out dates below use the same padding.
                    detailModel.setBaofeiTime(txtDeviceInvalidate.getText().toString() + " 00:00:00");
                }
            }

            if (StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString())) {
                mToast.showMessage("请选择入保时间", 1000);
                return false;
            } else {
                detailModel.setPutinTime(txtDeviceStartTime.getText().toString() + " 00:00:00");
            }

            if (StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())) {
                mToast.showMessage("请选择保修期", 1000);
                return false;
            } else {
                // Saved as the month count, for example "30", which the load paths parse back into
                // monthCountLimit.
                detailModel.setBaoxiuTime("" + monthCountLimit);
            }

            if (StringUtils.isStringEmpty(txtDeviceOutTime.getText().toString())) {
                mToast.showMessage("请选择出保时间", 1000);
                return false;
            } else {
                detailModel.setPutoutTime(txtDeviceOutTime.getText().toString() + " 00:00:00");
            }
            // The bucket tag comes from handleLimitTime. When the label is present without a tag,
            // as after a load that sets only the text, "1" is saved.
            if (!StringUtils.isStringEmpty(txtDeviceFutureTime.getText().toString())) {
                if (txtDeviceFutureTime.getTag() != null)
                    detailModel.setJputoutTime(txtDeviceFutureTime.getTag().toString());
                else
                    detailModel.setJputoutTime("1");
            }

            if (StringUtils.isStringEmpty(txtDeviceLocationContent.getText().toString())) {
                mToast.showMessage("请填写设备所在地", 1000);
                return false;
            }
            detailModel.setAddress(txtDeviceLocationContent.getText().toString());
            // Leaders are optional, so an empty leaderList still saves the joined result.
            detailModel.setUpUserId(convertEaseUserListToString());
            if (StringUtils.isStringEmpty(txtDeviceMine.getText().toString())) {
                mToast.showMessage("请选择负责人", 1000);
                return false;
            }
            // The owner id comes from the tag, set by the create prefill, by a load or by the
            // CHOOSE_MINE result.
            detailModel.setUserId(txtDeviceMine.getTag().toString());
            if (StringUtils.isStringEmpty(txtDevicePhone.getText().toString())) {
                mToast.showMessage("请填写手机号", 1000);
                return false;
            }
            detailModel.setUserPhone(txtDevicePhone.getText().toString());
            detailModel.setUserEmail(txtDeviceEmail.getText().toString());

            detailModel.setMemo(deviceRemark);
        }

        return true;
    }

    /**
     * Re-upload path for a stored record. It goes straight to the image upload with the model as
     * loaded from the database.
     */
    private void submitSqliteDeviceDetailModelData() {
        submitCreateDeviceImages();
    }

    /**
     * Create path. Images are uploaded only after validation succeeds.
     */
    private void submitCreateDeviceDetailModelData() {
        if (collectionDeviceDetailData()) {
            submitCreateDeviceImages();
        }
    }

    /**
     * Uploads every image in order on a background thread, updating progress through mHandler. It
     * stops at the first image that returns no URL. A final posted Runnable either submits the
     * record with the remote URLs or, after a failure, saves the model locally, posts event 1004
     * and closes.
     */
    private void submitCreateDeviceImages() {
        if (imageList != null && imageList.size() > 0) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
            uploadDialog.show();

            uploadImageList.clear();
            detailModel.setHygUserid(mUserInfoModel.getId());
            // detailImg is set to the local paths first, so a failed upload saves a local record
            // that still points at the original files for a later re-upload.
            detailModel.setDetailImg(StringUtils.connectJoins("", imageList, ','));
            new Thread() {
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String localImage = imageList.get(i);

                        // Blocking compress-and-upload call, which is why the loop runs off the
                        // main thread. The first returned image URL is taken.
                        DeviceListImageModel imageModel = DeviceRequestApi.uploadImage(CompressImageUtil.compressImage(new File(localImage)).getAbsolutePath());
                        if (imageModel != null && imageModel.getImageList() != null && imageModel.getImageList().size() > 0) {
                            String imageUrl = imageModel.getImageList().get(0).getImageurl();
                            Log.v("url", imageUrl);
                            uploadImageList.add(imageUrl);

                            // A final copy of the loop index for the posted Runnable. It dismisses
                            // the progress dialog once the last image reports.
                            final int currentI = i;
                            mHandler.post(new Runnable() {
                                public void run() {
                                    uploadDialog.setContentText(String.format(uploadContentStr, "" + (currentI + 1), "" + imageList.size()));
                                    if (currentI + 1 == imageList.size()) {
                                        uploadDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            isImageLoadSuccess = false;
                            mHandler.post(new Runnable() {
                                public void run() {
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试", 0);
                                }
                            });
                            break;
                        }
                    }
                    // Runs once after the loop whether it finished or broke. It is posted after
                    // the progress Runnables, so the handler runs it after them.
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (isImageLoadSuccess) {
                                detailModel.setDetailImg(StringUtils.connectJoins("", uploadImageList, ','));
                                submitCreateDeviceDataInfor();
                            } else {
                                DeviceDbManager.getInstance().saveProductDeviceDetailModelData(detailModel);
                                EventBus.getDefault().post(new EventCenter<>(1004));
                                finish();
                            }
                        }
                    });
                }
            }.start();
        } else {
            mToast.showMessage("请选择照片", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends the record. A failure closes the dialog, saves the model locally, posts 1004 and
     * finishes. Success posts 1001 and finishes, and in modes 0 and 3 first deletes the local copy
     * by deviceId, which is 0 in create mode.
     */
    private void submitCreateDeviceDataInfor() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.submitDeviceInforData(detailModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                DeviceDbManager.getInstance().saveProductDeviceDetailModelData(detailModel);
                Toast.makeText(MineCreateDeviceActivity.this, "添加失败，请检查网络是否连接", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventCenter<>(1004));
                finish();
            }

            @Override
            public void onSuccess(String response) {
                CustomToast.makeText(mContext, "添加成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();

                if (reviewType == 0 || reviewType == 3)
                    DeviceDbManager.getInstance().deleteProductDeviceDetailData(deviceId);

                EventBus.getDefault().post(new EventCenter<>(1001));
                finish();
            }
        });
    }

    /**
     * Edit path. Validation first, then the update upload.
     */
    private void submitUpdateDeviceDetailModelData() {
        if (collectionDeviceDetailData()) {
            submitUpdateDeviceImages();
        }
    }

    private void submitUpdateDeviceImages() {
        if (imageList != null && imageList.size() > 0) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
            uploadDialog.show();

            uploadImageList.clear();
            isImageLoadSuccess = true;
            new Thread() {
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String localImage = imageList.get(i);

                        // Order is kept in uploadImageList. For a list of one remote URL then one
                        // local path, the URL is copied and the path is replaced by its upload URL
                        // in second place.
                        if (localImage.contains("http://")) {
                            uploadImageList.add(localImage);
                        } else {
                            ListImageModel imageModel = UserRequestApi.uploadImage(CompressImageUtil.compressImage(new File(localImage)).getAbsolutePath());
                            if (imageModel != null && imageModel.getImageList() != null && imageModel.getImageList().size() > 0) {
                                String imageUrl = imageModel.getImageList().get(0).getImageurl();
                                uploadImageList.add(imageUrl);

                                final int currentI = i;
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        uploadDialog.setContentText(String.format(uploadContentStr, "" + (currentI + 1), "" + imageList.size()));
                                        if (currentI + 1 == imageList.size()) {
                                            uploadDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        uploadDialog.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", 0);
                                    }
                                });
                                break;
                            }
                        }
                    }
                    mHandler.post(new Runnable() {
                        public void run() {
                            // isImageLoadSuccess is a field shared by both upload flows. It is
                            // reset to true before each update attempt.
                            if (isImageLoadSuccess) {
                                if (uploadDialog != null) {
                                    uploadDialog.dismiss();
                                }
                                detailModel.setDetailImg(StringUtils.connectJoins("", uploadImageList, ','));
                                submitUpdateDeviceDataInfor();
                            }
                        }
                    });
                }
            }.start();
        } else {
            mToast.showMessage("请选择照片", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends the update. Success posts event 1002 and finishes. Failure only toasts, leaving the
     * form for another try.
     */
    private void submitUpdateDeviceDataInfor() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.updateDeviceById(detailModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                Toast.makeText(MineCreateDeviceActivity.this, "修改失败，请检查网络是否连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                CustomToast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();
                EventBus.getDefault().post(new EventCenter<>(1002));
                finish();
            }
        });
    }

    /**
     * Deletes by the loaded model, whose deviceId initEditDeviceView filled in. Success posts
     * event 1003.
     */
    private void deleteDeviceDataInfor() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.deleteDeviceById(detailModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                Toast.makeText(MineCreateDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                CustomToast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();
                finish();
                EventBus.getDefault().post(new EventCenter<>(1003));
            }
        });
    }

    /**
     * Maps a bucket tag from handleLimitTime back to its label. Tags "1", "2" and "3" share one
     * label. Null or an unknown tag gives an empty string.
     */
    private String getFutureTimeByTag(String productFutureTag) {
        String strDeviceFutureTime = "";
        if (productFutureTag != null) {
            if (productFutureTag.equals("-1"))
                strDeviceFutureTime = "已出保";
            else if (productFutureTag.equals("1"))
                strDeviceFutureTime = "即将出保";
            else if (productFutureTag.equals("2"))
                strDeviceFutureTime = "即将出保";
            else if (productFutureTag.equals("3"))
                strDeviceFutureTime = "即将出保";
            else if (productFutureTag.equals("4"))
                strDeviceFutureTime = "六个月内";
            else if (productFutureTag.equals("5"))
                strDeviceFutureTime = "一年内";
            else if (productFutureTag.equals("6"))
                strDeviceFutureTime = "一年以上";
        }

        return strDeviceFutureTime;
    }

    /**
     * Removes the tapped leader's tag view and its entry in leaderList, matching by the id stored
     * as the view tag. When no tags remain, the row hides and the placeholder label returns.
     */
    private View.OnClickListener onLeaderTextViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < flDeviceLeaderContent.getChildCount(); i++) {
                if (flDeviceLeaderContent.getChildAt(i).getTag().equals(view.getTag())) {
                    for (int j = 0; j < leaderList.size(); j++) {
                        if (leaderList.get(j).getId().equals(view.getTag())) {
                            leaderList.remove(j);
                        }
                    }

                    flDeviceLeaderContent.removeViewAt(i);
                }
            }

            if (flDeviceLeaderContent.getChildCount() <= 0) {
                trDeviceLeaderContent.setVisibility(View.GONE);
                flDeviceLeaderContent.removeAllViews();
                txtDeviceLeader.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Title-button handler wrapped in NoDoubleClickListener. It logs an analytics event with the
     * current user id, or an empty one, then by mode validates and creates (0), reopens this
     * record in edit mode and closes the view screen (1), or validates and updates (2). Mode 3
     * does nothing here.
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            Map<String, Object> eventMap = new HashMap<>();
            if (mUserInfoModel != null) {
                eventMap.put("uid", mUserInfoModel.getId());
            } else {
                eventMap.put("uid", "");
            }
            MobclickHelper.onEventObject(mContext, "myfacility_my_save", eventMap);

            if (view.getId() == R.id.title_right_text) {
                switch (reviewType) {
                    case 0:
                        submitCreateDeviceDetailModelData();
                        break;
                    case 1:
                        actionStart(MineCreateDeviceActivity.this, 2, deviceId);
                        finish();
                        break;
                    case 2:
                        submitUpdateDeviceDetailModelData();
                        break;
                    default:
                        break;
                }
            }
        }
    };
}
