/*
 * Lets the user create a new device record or edit an existing one, covering name, category,
 * brand, model, department, status, location, summary and photos, plus warranty details when
 * creating. The launch mode from actionStart sets the title, shows or hides the delete button and
 * warranty table, and in edit mode getDeviceData loads the device and initView fills the form.
 * Category, brand and model come back from the CommonChoose* screens through onActivityResult,
 * status and department come from server lists shown in one shared picker, and the address arrives
 * as an event. Saving runs collectionDeviceDetailData to validate the form and copy it into
 * productDeviceDetailV2Model, uploads photos on a worker thread, and ends in
 * submitCreateDeviceDataInfor. handleLimitTime recomputes the warranty end date and status label
 * whenever the start date or term changes.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.ui.activity.CommonChooseBrandActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseModelActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseProductLineActivity;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.eventbus.DeviceLocationMessageEvent;
import com.torsarex.app.devicelib.model.DepartListModel;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailV2Model;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryListModel;
import com.torsarex.app.devicelib.ui.adapter.MyCreateDeviceImageAdapter;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.TimeUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.CustomV2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Uses mTitleBarView, mContext, mToast, mDialog, mHandler and the $ view lookup inherited from
 * BaseActivity, and handles every row and title click itself through onClick.
 */
public class MineCreateDeviceV2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes for the chooser screens and the image picker, which onActivityResult switches
	 * on; 11 and 19 are also used as literal request codes for the summary editor, so new codes
	 * must avoid 0, 1, 2, 11, 19 and 40.
	 */
	private static final int CHOOSE_PRODUCT_LINE = 0;
	private static final int CHOOSE_BRAND_TYPE = 1;
	private static final int CHOOSE_MODEL_TYPE = 2;
	private static final int PHOTO_DATA = 40;

	/**
	 * Launch mode from the bundle; only modes 0 and 2 get a title branch and a save path, and only
	 * mode 1 lets tapping a photo open the full-screen viewer.
	 */
	private int reviewType = 0;//0:添加设备  1:详情  2:编辑
	private String deviceId = "";
	/**
	 * Single request body reused across save attempts: collectionDeviceDetailData writes the form
	 * into it, the upload threads set its image field, and submitCreateDeviceDataInfor sends it.
	 */
	private ProductDeviceDetailV2Model productDeviceDetailV2Model = new ProductDeviceDetailV2Model();
	private LinearLayout ll_root;

	private MultiStateView multiStateView;
	private TableLayout tbInformation, tlWarrant;
	private TextView txtDeviceName, txtDeviceNumber, txtDeviceProductLine, txtDeviceBrand, txtDeviceStartTime, txtDeviceTimeLimit, txtDeviceTimeOut, txtDeviceTimeStatus,
			         txtDeviceModel, txtDeviceAddress, txtDeviceSummary, txtDeviceSummaryContent;
	private EditText etDeviceWarrantName;
	private TableRow trDeviceProductLine, trDeviceBrand, trDeviceModel, trDeviceAddress, trDeviceSummary, trDeviceSummaryContent, trDeviceStartTime, trDeviceTimeLimit;
	private AbsoluteGridView gridImage;

	private MyCreateDeviceImageAdapter deviceImageAdapter;

	private RelativeLayout rlDelete;
	public TableRow trDeviceStatus;
	private TableRow trDeviceDepartments;
	private TextView txtDeviceStatus;
	private TextView txtDeviceDepartments;

	private CustomV2Pickers customPicker;
	/**
	 * Last beans returned by the three choosers, passed back to them as the current choice when
	 * the row is tapped again.
	 */
	private CommonProductLineBean productLineBean;
	private CommonProductLineBean brandBean;
	private CommonProductLineBean brandModelBean;

	/**
	 * productLineId starts as "" while the brand and model ids start as null; onActivityResult
	 * compares old and new ids only when both are non-empty, so a first pick never clears the
	 * dependent fields.
	 */
	private String productLineId = "";
	private String productLineName = "";
	private String brandId;
	private String brandName;
	private String brandModelId;
	private String brandModelName;
	/**
	 * The other* fields hold the alias id and name when a chooser returns a non-standard entry;
	 * they are sent next to the standard ids and reset to "" whenever a standard entry is picked.
	 */
	private String otherProductLineId;
	private String otherProductLineName;
	private String otherBrandId;
	private String otherBrandName;
	private String otherBrandModelId;
	private String otherBrandModelName;
	private String provinceId, cityId, countyId;
	/**
	 * True while a status-dictionary request is pending, so repeated taps on the status row do not
	 * start a second request; every callback resets it.
	 */
	private boolean isDeviceStatusInvoke = false;
	private ProductDeviceDictionaryListModel productDeviceStatusDictionaryListModel;
	/**
	 * Rebuilt from each dictionary response; the index the picker reports is used directly on this
	 * list to get the status id.
	 */
	private List<CustomPickerItem> deviceStatusPickers = new ArrayList<>();
	private CustomPickerItem deviceStatusPickerItem;
	private String deviceStatusId;
	private String mGroupId = "";
	private CustomPickerItem deviceDepartmentsPickerItem;
	private String deviceDepartmentsId;
	private boolean isDeviceDepartmentsInvoke = false;
	private List<CustomPickerItem> deviceDepartmentsPickers = new ArrayList<>();
	/**
	 * Last summary text, handed to the summary editor as its starting content.
	 */
	private String deviceSumary = "";
	private WheelMain wheelMain = null;
	private WheelMain wheelMainYearMonth = null;
	private MyDateDialog timepickerDialog = null;
	private MyDateDialog timepickerYearMonthDialog = null;
	private View timepickerView = null;
	private View timepickerYearMonthView = null;
	/**
	 * Overwritten by handleLimitTime with the month distance from now to the warranty end.
	 */
	private int intBeforeTimeLimit = 3;//剩余时间默认为3个月
	/**
	 * Warranty term in months, set from the year-month wheel (years × 12 + months) or from the
	 * loaded model, and added to the start month in handleLimitTime.
	 */
	private int monthCountLimit = 0;//月数
	/**
	 * Last raw year-month wheel text, reused to position the wheel the next time its dialog opens.
	 */
	private String strTimeLimit = "0.0";
	/**
	 * Local file paths or remote URLs of the device photos, handed to the grid adapter at
	 * construction; every change made here is followed by notifyDataSetChanged.
	 */
	public List<String> imageList = new ArrayList<>();
	/**
	 * URLs gathered by the upload threads in list order, later joined with commas into the model's
	 * image field.
	 */
	public List<String> uploadImageList = new ArrayList<>();
	SweetAlertDialog uploadDialog;
	/**
	 * Progress format with two positional arguments, uploaded count then total; after the second
	 * of three uploads it reads "上传图片中(2/3)".
	 */
	String uploadContentStr = "上传图片中(%1$s/%2$s)";
	/**
	 * Written by the upload thread when an upload fails and read in the step posted to the main
	 * thread to decide whether the model is sent.
	 */
	boolean isImageLoadSuccess = true;
	/**
	 * Set when the save request starts and cleared only on failure, so taps during a request are
	 * ignored.
	 */
	private boolean isExecuting = false;//防止重复点击提交
	/**
	 * Warranty status label last computed by handleLimitTime.
	 */
	String strDeviceFutureTime;
	Intent intent;

	/**
	 * Starts this screen; the three bundle keys must match the ones getBundleExtras reads back.
	 */
	public static void actionStart(Context context, int reviewType, String deviceId, String groupId) {
		Intent intent = new Intent(context, MineCreateDeviceV2Activity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("reviewType", reviewType);
		bundle.putString("deviceId", deviceId);
		bundle.putString("groupId", groupId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		reviewType = extras.getInt("reviewType");
		// deviceId may be empty in add mode; collectionDeviceDetailData copies it into the model
		// only when it is non-empty.
		deviceId = extras.getString("deviceId");
		mGroupId = extras.getString("groupId");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_mine_create_device_v2;
	}

	@Override
	protected void initViewsAndEvents() {

		// This title is replaced below for add and edit modes.
		initTitleBar(mTitleBarView, "添加设备", true);
		StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
		StatusBarUtil.StatusBarDarkMode(this);
		// The title-bar back button shows the same discard confirmation as onBackPressed; only its
		// OK button finishes the activity, cancel keeps the form.
		mTitleBarView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
					@Override
					public void DoView(final Dialog dialog, View contentView) {
						TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
						TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
						title_tv.setText("确定退出此次编辑？");
						content_tv.setVisibility(View.VISIBLE);
						content_tv.setText("退出后当前页面编辑过的信息将不保存");

						contentView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
							}
						});

						contentView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
								MineCreateDeviceV2Activity.this.finish();
							}
						});
					}
				});
			}
		});
		mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
		mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
		// The right-hand save text uses this activity as its listener, and onClick recognises it
		// by the id title_right_text.
		mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);
		mTitleBarView.getRightTextView().setTypeface(Typeface.DEFAULT_BOLD);

		multiStateView = (MultiStateView) $(R.id.multi_state_view);
		tbInformation = (TableLayout) $(R.id.tb_information, this);
		txtDeviceName = (TextView) $(R.id.txt_device_name);
		txtDeviceNumber = (TextView) $(R.id.txt_device_number);
		trDeviceProductLine = (TableRow) $(R.id.tr_device_product_line, this);
		txtDeviceProductLine = (TextView) $(R.id.txt_device_product_line);
		trDeviceBrand = (TableRow) $(R.id.tr_device_brand, this);
		txtDeviceBrand = (TextView) $(R.id.txt_device_brand);
		trDeviceModel = (TableRow) $(R.id.tr_device_model, this);
		txtDeviceModel = (TextView) $(R.id.txt_device_model);
		trDeviceAddress = (TableRow) $(R.id.tr_device_address, this);
		txtDeviceAddress = (TextView) $(R.id.txt_device_address);
		trDeviceStatus = (TableRow) $(R.id.tr_device_status, this);
		customPicker = (CustomV2Pickers) $(R.id.custom_picker);
		txtDeviceStatus = (TextView) $(R.id.txt_device_status);
		trDeviceDepartments = (TableRow) $(R.id.tr_device_departments, this);
		txtDeviceDepartments = (TextView) $(R.id.txt_device_departments);
		txtDeviceSummaryContent = (TextView) $(R.id.txt_device_summary_content);
		txtDeviceSummary = (TextView) $(R.id.txt_device_summary);
		trDeviceSummary = (TableRow) $(R.id.tr_device_summary, this);
		trDeviceSummaryContent = (TableRow) $(R.id.tr_device_summary_content, this);
		gridImage = (AbsoluteGridView) $(R.id.grid_image);
		// The adapter gets the shared imageList and reviewType. Removing a photo checks the
		// position against the list size first, tapping a photo opens the viewer only in mode 1,
		// and the add cell starts the permission chain in testRequestEach.
		deviceImageAdapter = new MyCreateDeviceImageAdapter(this, imageList, reviewType, new MyCreateDeviceImageAdapter.MyCreateDeviceImageAdapterDelegate() {
			@Override
			public void onClickImageRemove(int currentPosition) {
				if (imageList.size() > currentPosition) {
					imageList.remove(currentPosition);
					deviceImageAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onClickImageItem(int currentPosition) {
				if (reviewType == 1) {
					ShowImageDetailActivity.actionStart(MineCreateDeviceV2Activity.this, 0, currentPosition, (ArrayList<String>) imageList);
				}
			}

			@Override
			public void onClickImageAdd(int currentPosition) {
				testRequestEach(3, "android.permission.WRITE_EXTERNAL_STORAGE");
			}
		});
		gridImage.setNumColumns(3);
		gridImage.setAdapter(deviceImageAdapter);

		tlWarrant = (TableLayout) $(R.id.tl_warrant);
		etDeviceWarrantName = (EditText) $(R.id.txt_device_warrant_name);
		trDeviceStartTime = (TableRow) $(R.id.tr_device_start_time, this);
		txtDeviceStartTime = (TextView) $(R.id.txt_device_start_time);
		trDeviceTimeLimit = (TableRow) $(R.id.tr_device_time_limit, this);
		txtDeviceTimeLimit = (TextView) $(R.id.txt_device_time_limit);
		txtDeviceTimeOut = (TextView) $(R.id.txt_device_time_out);
		txtDeviceTimeStatus = (TextView) $(R.id.txt_device_time_status);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Two separate inflations of the wheel layout, one for the start date and one for the
		// year-month term, so the two dialogs never share wheel views.
		timepickerView = inflater.inflate(R.layout.timepicker, null);
		timepickerYearMonthView = inflater.inflate(R.layout.timepicker, null);

		wheelMain = new WheelMain(timepickerView, false, true);
		wheelMain.setSTART_MONTH(1);
		wheelMain.setEND_MONTH(12);

		// Bounds here are years 0 to 12 and months 0 to 11, unlike the start-date wheel's months 1
		// to 12; the chosen year and month are combined into a month count in onClick.
		wheelMainYearMonth = new WheelMain(timepickerYearMonthView, false, false);
		wheelMainYearMonth.setSTART_YEAR(0);
		wheelMainYearMonth.setEND_YEAR(12);
		wheelMainYearMonth.setSTART_MONTH(0);
		wheelMainYearMonth.setEND_MONTH(11);

		ll_root = (LinearLayout) $(R.id.ll_root, this);
		rlDelete = (RelativeLayout) $(R.id.rl_delete, this);


		// Any touch on the information table hides the keyboard; returning false leaves the touch
		// unconsumed so the rows still receive their clicks.
		tbInformation.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftInput();
				return false;
			}
		});

		// In add mode the delete button is INVISIBLE, keeping its space, and the warranty table
		// shows; in edit mode the warranty table is GONE, its fields are not validated on save,
		// and the device is fetched. Other modes take neither branch.
		if (reviewType == 0) {//添加
			mTitleBarView.setTitleText("添加设备");
			rlDelete.setVisibility(View.INVISIBLE);
			tlWarrant.setVisibility(View.VISIBLE);
		} else if (reviewType == 2) {//编辑
			mTitleBarView.setTitleText("编辑设备");
			rlDelete.setVisibility(View.VISIBLE);
			tlWarrant.setVisibility(View.GONE);
			getDeviceData();
		}
	}

	/**
	 * Moving focus to the root, first in touch mode, pulls focus away from the warranty-name field
	 * after a row tap.
	 */
	private void clearFocus() {
		ll_root.requestFocusFromTouch();
		ll_root.requestFocus();
	}

	/**
	 * Requests each named permission and reacts to each result. permissionsType chains the steps:
	 * 3 means storage was asked for and the camera is requested next, 2 means the camera was
	 * granted and the picker opens. A denial after which the system no longer shows a rationale
	 * opens the common permission dialog with the same type; other denials do nothing.
	 */
	public void testRequestEach(final int permissionsType, String... permissions) {
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
			@Override
			public void accept(Permission permission) throws Exception {
				if (permission.granted) {
					if (permissionsType == 2) {//点击拍照
						// The picker starts from the current imageList, allows up to six images
						// and no video, and returns the full new selection under request code
						// PHOTO_DATA.
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false) // 显示拍照按钮
								.filterGif(true) // 过滤GIF动态图片
								.setMaxCount(6) // 最大选择图片数量
								.setSingleType(true) // 图片视频不能同时选择
								.setImagePaths((ArrayList<String>) imageList) // 保存上一次选择图片的状态，如果不需要可以忽略
								.setImageLoader(new ImageLoader() { // 设置自定义图片加载器
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start(MineCreateDeviceV2Activity.this, PHOTO_DATA); // 打开图片选择器
					} else if (permissionsType == 3) {
						testRequestEach(2, "android.permission.CAMERA");

					}
				} else {
					if (!permission.shouldShowRequestPermissionRationale) {
						PermissionsCommonUtils.showNormalDialog(MineCreateDeviceV2Activity.this, permissionsType);
					}
				}
			}
		});
	}

	/**
	 * Back asks for confirmation instead of closing; only OK finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
			@Override
			public void DoView(final Dialog dialog, View contentView) {
				TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
				TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
				title_tv.setText("确定退出此次编辑？");
				content_tv.setVisibility(View.VISIBLE);
				content_tv.setText("退出后当前页面编辑过的信息将不保存");

				contentView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});

				contentView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						MineCreateDeviceV2Activity.this.finish();
					}
				});
			}
		});
	}

	/**
	 * Loads the device for edit mode. The view is set to state 3 during the request; failure
	 * switches to state 1 and wires that state's ll_retry view to call this method again, success
	 * switches to state 0 and fills the form through initView. Token failure changes nothing.
	 */
	private void getDeviceData() {
		multiStateView.setViewState(3);
		DeviceRequestApi.getDeviceByIdV34(deviceId, new BaseRequestApi.ResponseMoldel<ProductDeviceDetailV2Model>() {
			@Override
			public void onTokenFail() {

			}

			@Override
			public void onFailure(int code, String error) {
				multiStateView.setViewState(1);
				multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getDeviceData();
					}
				});
			}

			@Override
			public void onSuccess(ProductDeviceDetailV2Model obj) {
				multiStateView.setViewState(0);
				initView(obj);
			}
		});
	}

	/**
	 * Copies a loaded device into the form and the id fields. Standard values are applied before
	 * non-standard ones, so when a model has both, the non-standard text is what shows; the
	 * non-standard brand id is written into brandId. Then imageList gains the comma-split image
	 * URLs, the term is parsed into monthCountLimit, and handleLimitTime recomputes the end date
	 * and status.
	 */
	private void initView(ProductDeviceDetailV2Model model) {
		txtDeviceName.setText(model.getName());
		txtDeviceNumber.setText(model.getNumber());
		if (!StringUtils.isStringEmpty(model.getProductLineId())) {//标准
			productLineId = model.getProductLineId();
		}
		if (!StringUtils.isStringEmpty(model.getProductLineName())) {//标准
			txtDeviceProductLine.setText(model.getProductLineName());
		}
		if (!StringUtils.isStringEmpty(model.getOtherProductLineId())) {//非标准
			otherProductLineId = model.getOtherProductLineId();
		}
		if (!StringUtils.isStringEmpty(model.getOtherProductLineName())) {//非标准
			otherProductLineName = model.getOtherProductLineName();
		}
		if (!StringUtils.isStringEmpty(model.getBrandId())) {//标准
			brandId = model.getBrandId();
		}
		if (!StringUtils.isStringEmpty(model.getBrandName())) {//标准
			txtDeviceBrand.setText(model.getBrandName());
		}

		if (!StringUtils.isStringEmpty(model.getOtherBrandId())) {//非标准
			brandId = model.getOtherBrandId();
		}
		if (!StringUtils.isStringEmpty(model.getOtherBrandName())) {//非标准
			txtDeviceBrand.setText(model.getOtherBrandName());
		}

		if (!StringUtils.isStringEmpty(model.getModelId())) {//标准
			brandModelId = model.getModelId();
		}
		if (!StringUtils.isStringEmpty(model.getBrandmodel())) {//标准
			txtDeviceModel.setText(model.getBrandmodel());
			brandModelName = model.getBrandmodel();
		}

		if (!StringUtils.isStringEmpty(model.getOtherModelId())) {//非标准
			otherBrandModelId = model.getOtherModelId();
		}
		if (!StringUtils.isStringEmpty(model.getOtherBrandModel())) {//非标准
			otherBrandModelName = model.getOtherBrandModel();
			txtDeviceModel.setText(model.getOtherBrandModel());
		}

		deviceDepartmentsId = model.getDepartId();
		txtDeviceDepartments.setText(model.getDepartName());

		txtDeviceStatus.setText(model.getDeviceStatusName());
		deviceStatusId = model.getDeviceStatus();

		// Region ids are copied only when a location text exists, so a device without one keeps
		// its ids unset and stops at the address check on save.
		if (!StringUtils.isStringEmpty(model.getDeviceLocation())) {
			provinceId = model.getProvinceId();
			cityId = model.getCityId();
			countyId = model.getCountyId();
			txtDeviceAddress.setText(model.getDeviceLocation());
		}

		// With an introduction the placeholder becomes INVISIBLE and the content row shows;
		// without one the content row is GONE.
		if (!StringUtils.isStringEmpty(model.getIntroduce())) {
			txtDeviceSummary.setVisibility(View.INVISIBLE);
			txtDeviceSummaryContent.setText(model.getIntroduce());
			trDeviceSummaryContent.setVisibility(View.VISIBLE);
		} else {
			txtDeviceSummary.setVisibility(View.VISIBLE);
			trDeviceSummaryContent.setVisibility(View.GONE);
		}
		deviceSumary = model.getIntroduce();


		// Appended to whatever imageList already holds; the stored value is split on commas.
		if (!StringUtils.isStringEmpty(model.getDetailImg())) {
			imageList.addAll(StringUtils.split(model.getDetailImg(), ",", true, false, 0));
		}
		deviceImageAdapter.notifyDataSetChanged();

		etDeviceWarrantName.setText(model.getWarrantName());
		txtDeviceStartTime.setText(model.getPutinTime());
		txtDeviceTimeOut.setText(model.getPutoutTime());
		// The term is shown with its months suffix as given; a failed parse leaves monthCountLimit
		// at its previous value, 0 on a first load.
		txtDeviceTimeLimit.setText(model.getBaoxiuTime() + "个月");
		try {
			monthCountLimit = Integer.parseInt(model.getBaoxiuTime());
		} catch (Exception e) {

		}

		// Recomputed so the end date and status match the loaded start date and term.
		handleLimitTime();
	}

	private void hideSoftInput() {
		InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		// Every click hides the keyboard first; each row then opens its chooser, editor, picker or
		// dialog and calls clearFocus.
		hideSoftInput();
		if (v.getId() == R.id.tr_device_product_line) {//设备分类
			CommonChooseProductLineActivity.actionStart(this, "选择设备分类", 10, productLineBean, CHOOSE_PRODUCT_LINE);
			clearFocus();
		} else if (v.getId() == R.id.tr_device_brand) {//选择设备品牌
			// Brand choice depends on the category: the gate checks the displayed category text,
			// and the chooser receives productLineId and the last brandBean.
			if (StringUtils.isStringEmpty(txtDeviceProductLine.getText().toString())) {
				mToast.showMessage("请选择分类", Toast.LENGTH_SHORT);
			} else {
				CommonChooseBrandActivity.actionStart(this, "选择设备品牌", 20, productLineId, brandBean, CHOOSE_BRAND_TYPE);
			}
			clearFocus();
		} else if (v.getId() == R.id.tr_device_model) {//选择设备型号
			// Same gate one level down: the model chooser needs a brand shown and receives
			// productLineId, brandId and the last brandModelBean.
			if (StringUtils.isStringEmpty(txtDeviceBrand.getText().toString())) {
				mToast.showMessage("请选择品牌", Toast.LENGTH_SHORT);
			} else {
				CommonChooseModelActivity.actionStart(this, 30, "选择设备型号", productLineId, brandId, brandModelBean, CHOOSE_MODEL_TYPE);
			}
			clearFocus();
		} else if (v.getId() == R.id.tr_device_address) {
			clearFocus();
			DeviceLocationActivity.actionStart(mContext);
		} else if (v.getId() == R.id.tr_device_status) {//选择设备现状

			// The flag drops taps while a request is pending; the picker itself opens from the
			// response callback.
			if (!isDeviceStatusInvoke) {
				isDeviceStatusInvoke = true;
				loadProductDictionaryDENOWEData();
			}
			clearFocus();
		} else if (v.getId() == R.id.tr_device_summary) {//设备概述
			// Opens the summary editor in editable mode with request code 11, whose result case 11
			// of onActivityResult applies.
			Intent intent = new Intent(this, MineDeviceEditDataActivity.class);
			intent.putExtra("type", 11);
			intent.putExtra("data", deviceSumary);
			intent.putExtra("isEditable", true);
			startActivityForResult(intent, 11);
			clearFocus();
		} else if (v.getId() == R.id.tr_device_summary_content) {//设备概述内容
			// Outside add and edit modes the editor opens read-only with request code 19, which
			// onActivityResult has no case for, so nothing changes on return.
			if (reviewType == 2 || reviewType == 0) {
				Intent intent = new Intent(this, MineDeviceEditDataActivity.class);
				intent.putExtra("type", 11);
				intent.putExtra("data", deviceSumary);
				intent.putExtra("isEditable", true);
				startActivityForResult(intent, 11);
			} else {
				Intent intent = new Intent(this, MineDeviceEditDataActivity.class);
				intent.putExtra("type", 19);
				intent.putExtra("data", deviceSumary);
				intent.putExtra("isEditable", false);
				startActivityForResult(intent, 19);
			}
			clearFocus();
		} else if (v.getId() == R.id.tr_device_departments) {//选择设备科室

			if (!isDeviceDepartmentsInvoke) {
				isDeviceDepartmentsInvoke = true;
				loadDepartmentsData();
			}
			clearFocus();
		} else if (v.getId() == R.id.tr_device_start_time) {//入保时间
			// Saving writes the wheel's date text into the start field, recomputes the end date
			// and status, and closes the dialog.
			showDateDialog("入保时间", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (wheelMain != null) {
						String time = wheelMain.getTime();
						txtDeviceStartTime.setText(time);
						handleLimitTime();
						if (timepickerDialog != null) {
							timepickerDialog.dismiss();
						}
					}
				}
			});
			clearFocus();
		} else if (v.getId() == R.id.tr_device_time_limit) {//保修期
			// Saving turns the wheel text into a month count: text that splits on the dash into
			// "2" and "6" gives 2 × 12 + 6 = 30 and shows "30个月". strTimeLimit is stored before
			// the split so the wheel reopens at the same value.
			showDateYearMonthDialog("保修期", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (wheelMainYearMonth != null) {
						String time = wheelMainYearMonth.getTime();
						strTimeLimit = time;
						ArrayList<String> results = com.torsarex.app.devicelib.utils.StringUtils.split(time, "\\-", true, true, 2);
						// If the text does not split into two parts, the month count and shown
						// term stay as they were, yet the end date and status are still
						// recomputed.
						if (results.size() == 2) {
							monthCountLimit = Integer.parseInt(results.get(0)) * 12;
							monthCountLimit = monthCountLimit + Integer.parseInt(results.get(1));
							txtDeviceTimeLimit.setText(monthCountLimit + "个月");
						}

						handleLimitTime();
						if (timepickerYearMonthDialog != null) {
							timepickerYearMonthDialog.dismiss();
						}
					}
				}
			});
			clearFocus();
		} else if (v.getId() == R.id.title_right_text) {//保存
			if (reviewType == 0) {
				if (collectionDeviceDetailData()) {
					submitCreateDeviceImages();
				}
			} else if (reviewType == 2) {
				if (collectionDeviceDetailData()) {
					submitUpdateDeviceImages();
				}
			}
		} else if (v.getId() == R.id.rl_delete) {//删除
			// Delete asks for confirmation first; only OK calls deleteDevice.
			ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
				@Override
				public void DoView(final Dialog dialog, View contentView) {
					TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
					title_tv.setText("您要删除此设备？");
					contentView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
					contentView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							deleteDevice();
						}
					});
				}
			});
		} else if (v.getId() == R.id.ll_root) {
			ll_root.requestFocus();
		} else if (v.getId() == R.id.tb_information) {
			tbInformation.requestFocus();
		}
	}

	/**
	 * Deletes by deviceId behind a loading dialog; success posts event 1003 on the default
	 * EventBus and closes the screen, failure shows the server message and keeps the screen open.
	 */
	private void deleteDevice() {
		mDialog.showLoadingDialog();
		DeviceRequestApi.deleteDevice(deviceId, new BaseRequestApi.ResponseMoldel<String>() {
			@Override
			public void onTokenFail() {

			}

			@Override
			public void onFailure(int code, String error) {
				mDialog.closeDialog();
				mToast.showMessage(error, Toast.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(String obj) {
				mDialog.closeDialog();
				EventBus.getDefault().post(new EventCenter<Object>(1003));
				MineCreateDeviceV2Activity.this.finish();
			}
		});
	}

	/**
	 * Derives the warranty end date and status label from the start-date text and monthCountLimit;
	 * it does nothing unless both the start date and the term text are non-empty.
	 */
	private void handleLimitTime() {
		if (!StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString()) && !StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())) {
			// The start text is parsed with the pattern yyyy-MM-dd, the same field the start-date
			// wheel writes.
			long timeMillis = TimeUtils.getTimeInMillis(txtDeviceStartTime.getText().toString().trim(), "yyyy-MM-dd");
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTimeInMillis(timeMillis);
			// Calendar is lenient by default, so a month index past 11 rolls into later years:
			// month index 10 plus 14 months gives 24, which becomes month index 0 two years later.
			// A day missing from the target month rolls forward as well.
			startCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH) + monthCountLimit);
			txtDeviceTimeOut.setText(TimeUtils.getDate4YBarTime(startCalendar.getTimeInMillis()));
			Calendar currentCalendar = Calendar.getInstance();
			currentCalendar.setTimeInMillis(System.currentTimeMillis());
			// Month distance from now to the end date as computed by TimeUtils. Below 0 gives
			// "已出保". At 0 the day distance decides: 0 or less gives "已出保", otherwise "即将出保". At 1,
			// up to 30 days gives "即将出保", more gives "在保". At 2 or more it is "在保".
			long leftTime = TimeUtils.getFormatTimeDistanceOfMonth(currentCalendar.getTimeInMillis(), startCalendar.getTimeInMillis());
			intBeforeTimeLimit = (int) leftTime;
			if (leftTime < 0) {//已过保
				strDeviceFutureTime = "已出保";
			} else if (leftTime == 0) {//还剩0个月
				long leftTimeDay = TimeUtils.getFormatTimeDistanceOfDay(currentCalendar.getTimeInMillis(), startCalendar.getTimeInMillis());
				if (leftTimeDay <= 0) {
					strDeviceFutureTime = "已出保";
				} else {
					strDeviceFutureTime = "即将出保";
				}
			} else if (leftTime == 1) {//还剩1个月
				long leftTimeDay = TimeUtils.getFormatTimeDistanceOfDay(currentCalendar.getTimeInMillis(), startCalendar.getTimeInMillis());
				if (leftTimeDay <= 30) {
					strDeviceFutureTime = "即将出保";
				} else {
					strDeviceFutureTime = "在保";
				}
			} else {//在保
				strDeviceFutureTime = "在保";
			}

			txtDeviceTimeStatus.setText(strDeviceFutureTime);
		}
	}

	/**
	 * Opens the term dialog with the wheel set from strTimeLimit; day, hour and minute come from
	 * the clock. The dialog is built once, so only the first call's title is applied, and each
	 * call replaces the save listener.
	 */
	public void showDateYearMonthDialog(String title, View.OnClickListener listener) {
		// Screen height from DeviceUtils is given to the wheel before it is initialised.
		wheelMainYearMonth.screenheight = (int) DeviceUtils.heightScreen;

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The wheel opens at the years and months parsed from strTimeLimit split on a dash. The
		// initial "0.0" gives 0 years and 0 months. Text that does not split into two parts also
		// opens at zero.
		ArrayList<String> yearSplits = com.torsarex.app.devicelib.utils.StringUtils.split(strTimeLimit, "\\-", true, true, 2);
		int year = 0;
		int month = 0;
		if (yearSplits.size() == 2) {
			year = Integer.parseInt(yearSplits.get(0));
			month = Integer.parseInt(yearSplits.get(1));
		}
		int day = calendar.get(Calendar.DATE);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		wheelMainYearMonth.initDateTimePicker(year, month, day, hour, minute);

		if (timepickerYearMonthDialog == null) {
			timepickerYearMonthDialog = new MyDateDialog(this).builder().setTitle(title).setView(timepickerYearMonthView);
		}

		timepickerYearMonthDialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		timepickerYearMonthDialog.setPositiveButton("保存", listener);

		timepickerYearMonthDialog.show();
	}

	/**
	 * Opens the start-date dialog at today's date every time rather than at the last chosen date;
	 * unlike the term dialog, the title is reapplied on each call.
	 */
	public void showDateDialog(String title, View.OnClickListener listener) {
		wheelMain.screenheight = (int) DeviceUtils.heightScreen;

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		wheelMain.initDateTimePicker(year, month, day, hour, minute);

		if (timepickerDialog == null) {
			timepickerDialog = new MyDateDialog(this).builder().setView(timepickerView);
		}

		timepickerDialog.setTitle(title);

		timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		timepickerDialog.setPositiveButton("保存", listener);

		timepickerDialog.show();
	}

	/**
	 * Fetches the "DENOWE" dictionary and shows it as the status picker. The last picked item is
	 * passed as the current choice, and a pick stores a copy of the item, the id at the chosen
	 * index and the shown name.
	 */
	private void loadProductDictionaryDENOWEData() {
		DeviceRequestApi.getListCode("DENOWE", new BaseRequestApi.ResponseMoldel<ProductDeviceDictionaryListModel>() {
			@Override
			public void onTokenFail() {
				isDeviceStatusInvoke = false;
			}

			@Override
			public void onFailure(int code, String error) {
				isDeviceStatusInvoke = false;
				Toast.makeText(MineCreateDeviceV2Activity.this, error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ProductDeviceDictionaryListModel obj) {
				isDeviceStatusInvoke = false;

				productDeviceStatusDictionaryListModel = obj;

				if (productDeviceStatusDictionaryListModel != null) {

					deviceStatusPickers.clear();
					// Index 0 of the result is never turned into an option, so a result with one
					// entry yields an empty list and no picker.
					for (int i = 1; i < productDeviceStatusDictionaryListModel.getResult().size(); i++) {//从1开始
						deviceStatusPickers.add(new CustomPickerItem(productDeviceStatusDictionaryListModel.getResult().get(i).getId(), productDeviceStatusDictionaryListModel.getResult().get(i).getName()));
					}
				}
				if (deviceStatusPickers.size() > 0) {
					customPicker.show(deviceStatusPickers, deviceStatusPickerItem, "请选择设备现状");
					customPicker.setOnSelectItemListener(new CustomV2Pickers.OnSelectItemListener() {
						@Override
						public void OnSelect(int index, CustomPickerItem item) {
							deviceStatusPickerItem = new CustomPickerItem(item.id, item.name);
							deviceStatusId = deviceStatusPickers.get(index).getId();
							txtDeviceStatus.setText(item.getName());
						}
					});
				}
			}
		});
	}

	/**
	 * Same flow for the departments of the group passed at launch, using every entry of the list.
	 * Both pickers share customPicker, and each showing installs a new select listener, so the
	 * list opened last decides what a pick updates.
	 */
	private void loadDepartmentsData() {
		DeviceRequestApi.getDepartListByGroup(mGroupId, new BaseRequestApi.ResponseMoldel<DepartListModel>() {
			@Override
			public void onTokenFail() {
				isDeviceDepartmentsInvoke = false;
			}

			@Override
			public void onFailure(int code, String error) {
				isDeviceDepartmentsInvoke = false;
				Toast.makeText(MineCreateDeviceV2Activity.this, error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(DepartListModel obj) {
				isDeviceDepartmentsInvoke = false;

				if (obj != null) {

					deviceDepartmentsPickers.clear();
					for (int i = 0; i < obj.getDepartList().size(); i++) {
						deviceDepartmentsPickers.add(new CustomPickerItem(obj.getDepartList().get(i).getId(), obj.getDepartList().get(i).getName()));
					}
				}
				if (deviceDepartmentsPickers.size() > 0) {
					customPicker.show(deviceDepartmentsPickers, deviceDepartmentsPickerItem, "请选择设备科室");
					customPicker.setOnSelectItemListener(new CustomV2Pickers.OnSelectItemListener() {
						@Override
						public void OnSelect(int index, CustomPickerItem item) {
							deviceDepartmentsPickerItem = new CustomPickerItem(item.id, item.name);
							deviceDepartmentsId = deviceDepartmentsPickers.get(index).getId();
							txtDeviceDepartments.setText(item.getName());
						}
					});
				}
			}
		});
	}

	//编辑模式
	private void submitUpdateDeviceImages() {
		if (imageList != null && imageList.size() > 0) {
			if (uploadDialog != null) {
				uploadDialog.dismiss();
			}
			uploadDialog = new SweetAlertDialog(mContext, 5);
			uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
			uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
			uploadDialog.show();

			// Reset before each attempt so an earlier failure does not block this one.
			isImageLoadSuccess = true;
			uploadImageList.clear();
			new Thread() {
				@Override
				public void run() {
					for (int i = 0; i < imageList.size(); i++) {
						String item = imageList.get(i);
						if (item.contains("http://")) {
							uploadImageList.add(item);
						} else {
							File imgFile = new File(item);
							File newFile = CompressImageUtil.compressImage(imgFile);

							ListImageModel imageListModel = UserRequestApi.uploadImage(newFile.getAbsolutePath());
							if (imageListModel != null && imageListModel.getImageList() != null && imageListModel.getImageList().size() > 0) {
								String imageUrl = imageListModel.getImageList().get(0).getImageurl();
								uploadImageList.add(imageUrl);
								final int tempI = i;
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
										if ((tempI + 1) == imageList.size()) {
											uploadDialog.dismiss();
										}
									}
								});
							} else {
								// At the first failed upload the loop stops, the dialog closes
								// with a retry message, and the final step skips sending, leaving
								// the form open for another save.
								isImageLoadSuccess = false;

								mHandler.post(new Runnable() {
									@Override
									public void run() {
										uploadDialog.dismiss();
										mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
									}
								});
								break;
							}
						}
					}
					// Posted to the main thread after the loop ends either way; only when every
					// upload succeeded does it store the comma-joined URLs and send the model.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (isImageLoadSuccess) {
								if (uploadDialog != null) {
									uploadDialog.dismiss();
								}
								productDeviceDetailV2Model.setDetailImg(com.torsarex.app.devicelib.utils.StringUtils.connectJoins("", uploadImageList, ','));
								submitCreateDeviceDataInfor();
							}
						}
					});
				}
			}.start();
		} else {
			submitCreateDeviceDataInfor();
		}
	}

	/**
	 * Add-mode upload: every entry is treated as a local file, compressed and uploaded through
	 * DeviceRequestApi on a worker thread, with progress and the final step posted to the main
	 * thread through mHandler.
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
			// The model first holds the comma-joined local paths; the final step replaces them
			// with the uploaded URLs when every upload succeeds.
			productDeviceDetailV2Model.setDetailImg(StringUtils.connectJoins("", imageList, ','));
			new Thread() {
				@Override
				public void run() {
					for (int i = 0; i < imageList.size(); i++) {
						String item = imageList.get(i);
						File imgFile = new File(item);
						File newFile = CompressImageUtil.compressImage(imgFile);

						DeviceListImageModel imageListModel = DeviceRequestApi.uploadImage(newFile.getAbsolutePath());
						if (imageListModel != null && imageListModel.getImageList() != null && imageListModel.getImageList().size() > 0) {
							String imageUrl = imageListModel.getImageList().get(0).getImageurl();
							uploadImageList.add(imageUrl);
							final int tempI = i;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
									if ((tempI + 1) == imageList.size()) {
										uploadDialog.dismiss();
									}
								}
							});
						} else {
							// On a failed upload in add mode the loop stops, and the final posted
							// step finishes the activity instead of sending the model.
							isImageLoadSuccess = false;

							mHandler.post(new Runnable() {
								@Override
								public void run() {
									uploadDialog.dismiss();
									mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
								}
							});
							break;
						}
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (isImageLoadSuccess) {
								productDeviceDetailV2Model.setDetailImg(StringUtils.connectJoins("", uploadImageList, ','));
								submitCreateDeviceDataInfor();
							} else {
								finish();
							}
						}
					});
				}
			}.start();
		} else {
			submitCreateDeviceDataInfor();
		}
	}

	/**
	 * Sends the model for both add and edit. isExecuting drops repeat calls while a request is
	 * open and is cleared only on failure or token failure, as success ends the screen. Add mode
	 * shows a toast, posts event 1001, opens the detail screen with the id from the response and
	 * finishes; edit mode shows a toast, posts 1002 and finishes.
	 */
	private void submitCreateDeviceDataInfor() {
		if (!isExecuting) {
			mDialog.showLoadingDialog();
			isExecuting = true;
			DeviceRequestApi.submitDeviceInforV2Data(productDeviceDetailV2Model, new BaseRequestApi.ResponseMoldel<ProductDeviceDetailV2Model>() {
				@Override
				public void onTokenFail() {
					isExecuting = false;
					mDialog.closeDialog();
				}

				@Override
				public void onFailure(int code, String error) {
					isExecuting = false;
					mDialog.closeDialog();

					mToast.showMessage(error, Toast.LENGTH_SHORT);
				}

				@Override
				public void onSuccess(ProductDeviceDetailV2Model obj) {
					if (reviewType == 0) {
						CustomToast.makeText(mContext, "添加成功", Toast.LENGTH_LONG).show();
						mDialog.closeDialog();
						EventBus.getDefault().post(new EventCenter<Object>(1001));
						DeviceDetailInformationActivity.actionStart(mContext, obj.getId());
						MineCreateDeviceV2Activity.this.finish();
					} else if (reviewType == 2) {
						CustomToast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
						mDialog.closeDialog();
						EventBus.getDefault().post(new EventCenter<Object>(1002));
						MineCreateDeviceV2Activity.this.finish();
					}
				}
			});
		}
	}

	/**
	 * Validates in form order and copies each value into the model, stopping at the first missing
	 * required item with a toast: name, category, brand, model, department, status, address, then
	 * in add mode warranty name, start date, term and end date. Checks read the shown text, not
	 * the stored ids, and values copied before a failed check stay in the model. Number and
	 * summary are optional and copied only when filled.
	 */
	private boolean collectionDeviceDetailData() {

		// An empty or missing id leaves the model id unset, which is the add-mode case.
		if (!StringUtils.isStringEmpty(deviceId)) {
			productDeviceDetailV2Model.setId(deviceId);
		}

		if (StringUtils.isStringEmpty(txtDeviceName.getText().toString())) {
			mToast.showMessage("请填写设备名称", 1000);
			return false;
		} else {
			productDeviceDetailV2Model.setName(txtDeviceName.getText().toString().trim());
		}
		if (!StringUtils.isStringEmpty(txtDeviceNumber.getText().toString())) {
			productDeviceDetailV2Model.setNumber(txtDeviceNumber.getText().toString().trim());
		}

		if (StringUtils.isStringEmpty(txtDeviceProductLine.getText().toString())) {
			mToast.showMessage("请选择设备分类", 1000);
			return false;
		} else {
			productDeviceDetailV2Model.setProductLineId(productLineId);
			productDeviceDetailV2Model.setOtherProductLineId(otherProductLineId);
			productDeviceDetailV2Model.setOtherProductLineName(otherProductLineName);
		}

		if (StringUtils.isStringEmpty(txtDeviceBrand.getText().toString())) {
			mToast.showMessage("请选择设备品牌", 1000);
			return false;
		} else {
			productDeviceDetailV2Model.setBrandId(brandId);
			productDeviceDetailV2Model.setOtherBrandId(otherBrandId);
			productDeviceDetailV2Model.setOtherBrandName(otherBrandName);
		}

		if (StringUtils.isStringEmpty(txtDeviceModel.getText().toString())) {
			mToast.showMessage("请选择设备型号", 1000);
			return false;
		} else {
			productDeviceDetailV2Model.setModelId(brandModelId);
			productDeviceDetailV2Model.setModelName(brandModelName);
			productDeviceDetailV2Model.setOtherModelId(otherBrandModelId);
			productDeviceDetailV2Model.setOtherBrandModel(otherBrandModelName);
		}

		if (StringUtils.isStringEmpty(txtDeviceDepartments.getText().toString())) {
			mToast.showMessage("请选择设备科室", 1000);
			return false;
		} else {
			productDeviceDetailV2Model.setDepartId(deviceDepartmentsId);
		}

		if (StringUtils.isStringEmpty(txtDeviceStatus.getText().toString())) {
			mToast.showMessage("请选择设备现状", 1000);
			return false;
		} else {
			productDeviceDetailV2Model.setDeviceStatus(deviceStatusId);
		}

		if (!StringUtils.isStringEmpty(txtDeviceAddress.getText().toString())) {
			productDeviceDetailV2Model.setProvinceId(provinceId);
			productDeviceDetailV2Model.setCityId(cityId);
			productDeviceDetailV2Model.setCountyId(countyId);
		} else {
			mToast.showMessage("请选择设备所在地", 1000);
			return false;
		}

		if (!StringUtils.isStringEmpty(txtDeviceSummaryContent.getText().toString())) {
			productDeviceDetailV2Model.setIntroduce(txtDeviceSummaryContent.getText().toString());
		}
		// Warranty fields are checked only in add mode, the only mode where their table is
		// visible.
		if (reviewType == 0) {
			if (StringUtils.isStringEmpty(etDeviceWarrantName.getText().toString())) {
				mToast.showMessage("请填写保修卡名称", 1000);
				return false;
			} else {
				productDeviceDetailV2Model.setWarrantName(etDeviceWarrantName.getText().toString());
			}

			if (StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString())) {
				mToast.showMessage("请选择入保时间", 1000);
				return false;
			} else {
				productDeviceDetailV2Model.setPutinTime(txtDeviceStartTime.getText().toString());
			}

			if (StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())) {
				mToast.showMessage("请选择保修期", 1000);
				return false;
			} else {
				// The term is sent as the bare month count, e.g. "30", not the shown "30个月".
				productDeviceDetailV2Model.setBaoxiuTime("" + monthCountLimit);
			}

			if (StringUtils.isStringEmpty(txtDeviceTimeOut.getText().toString())) {
				mToast.showMessage("请选择出保时间", 1000);
				return false;
			} else {
				productDeviceDetailV2Model.setPutoutTime(txtDeviceTimeOut.getText().toString());
			}
		}
		return true;
	}

	/**
	 * Event 1008 carries the chosen location: the region ids are kept for the save and the three
	 * names are joined with spaces for display.
	 */
	@Override
	protected void onEventComming(EventCenter eventCenter) {
		super.onEventComming(eventCenter);
		if (eventCenter.getEventCode() == 1008) {
			DeviceLocationMessageEvent locationMessageEvent = (DeviceLocationMessageEvent) eventCenter.getData();
			provinceId = locationMessageEvent.getProvinceId();
			cityId = locationMessageEvent.getCityId();
			countyId = locationMessageEvent.getCountyId();
			txtDeviceAddress.setText(locationMessageEvent.getProvinceName() + " " + locationMessageEvent.getCityName() + " " + locationMessageEvent.getCountyName());
		}
	}

	/**
	 * Only RESULT_OK results are handled. Category, brand and model results carry an "isOther"
	 * flag and a CommonProductLineBean under "data"; an alias entry fills the other* fields and
	 * shows the alias name, a standard entry clears the other* fields and shows the standard name.
	 * A changed category clears brand and model, and a changed brand clears the model.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CHOOSE_PRODUCT_LINE:
					// The previous id is kept so a change can be detected after the new pick is
					// applied.
					String CHOOSE_PRODUCT_LINE_NAME = productLineId;
					boolean isOther1 = data.getBooleanExtra("isOther", false);
					if (isOther1) {
						productLineBean = (CommonProductLineBean) data.getSerializableExtra("data");
						if (!StringUtils.isStringEmpty(productLineBean.getAliasId())) {
							otherProductLineId = productLineBean.getAliasId();
							otherProductLineName = productLineBean.getAliasName();
							this.productLineId = productLineBean.getProductLineId();
							productLineName = productLineBean.getProductLineName();
							txtDeviceProductLine.setText(otherProductLineName);
						} else {
							otherProductLineId = "";
							otherProductLineName = "";
							this.productLineId = productLineBean.getProductLineId();
							productLineName = productLineBean.getProductLineName();
							txtDeviceProductLine.setText(productLineName);
						}
					} else {
						productLineBean = (CommonProductLineBean) data.getSerializableExtra("data");
						// Without the flag an alias id wins, then a non-empty getName counts as a
						// standard pick, and otherwise the productLine fields are used.
						if (!StringUtils.isStringEmpty(productLineBean.getAliasId())) {
							otherProductLineId = productLineBean.getAliasId();
							otherProductLineName = productLineBean.getAliasName();
							this.productLineId = productLineBean.getProductLineId();
							productLineName = productLineBean.getProductLineName();
							txtDeviceProductLine.setText(otherProductLineName);
						} else if (!StringUtils.isStringEmpty(productLineBean.getName())) {//标准
							otherProductLineId = "";
							otherProductLineName = "";
							this.productLineId = productLineBean.getProductLineId();
							productLineName = productLineBean.getName();
							txtDeviceProductLine.setText(productLineName);
						} else {
							otherProductLineId = "";
							otherProductLineName = "";
							this.productLineId = productLineBean.getProductLineId();
							productLineName = productLineBean.getProductLineName();
							txtDeviceProductLine.setText(productLineName);
						}
					}
					// Dependents are cleared only when old and new ids are both non-empty and
					// differ: old "A" and new "B" clears brand and model, while a first pick with
					// old "" or picking "A" again keeps them.
					if (!StringUtils.isStringEmpty(CHOOSE_PRODUCT_LINE_NAME) && !StringUtils.isStringEmpty(productLineId) && !CHOOSE_PRODUCT_LINE_NAME.equals(productLineId)) {
						otherBrandId = "";
						otherBrandName = "";
						brandId = "";
						brandName = "";
						txtDeviceBrand.setText("");
						otherBrandModelId = "";
						otherBrandModelName = "";
						brandModelId = "";
						brandModelName = "";
						txtDeviceModel.setText("");
					}
					break;
				case CHOOSE_BRAND_TYPE:
					String CHOOSE_BRAND_TYPE_NAME = brandId;
					boolean isOther2 = data.getBooleanExtra("isOther", false);
					if (isOther2) {
						brandBean = (CommonProductLineBean) data.getSerializableExtra("data");
						// With the flag, either an alias id or an alias name alone counts as
						// non-standard; the branch without the flag needs both.
						if (!StringUtils.isStringEmpty(brandBean.getAliasId()) || !StringUtils.isStringEmpty(brandBean.getAliasName())) {
							otherBrandId = brandBean.getAliasId();
							otherBrandName = brandBean.getAliasName();
							brandId = brandBean.getBrandId();
							brandName = brandBean.getBrandName();
							txtDeviceBrand.setText(otherBrandName);
						} else {
							otherBrandId = "";
							otherBrandName = "";
							brandId = brandBean.getBrandId();
							brandName = brandBean.getBrandName();
							txtDeviceBrand.setText(brandName);
						}
					} else {
						brandBean = (CommonProductLineBean) data.getSerializableExtra("data");
						// Without the flag, a non-empty getId marks a standard brand from the
						// list, stored in brandId together with getName.
						if (!StringUtils.isStringEmpty(brandBean.getId())) {
							otherBrandId = "";
							otherBrandName = "";
							brandId = brandBean.getId();
							brandName = brandBean.getName();
							txtDeviceBrand.setText(brandName);
						} else if (!StringUtils.isStringEmpty(brandBean.getAliasId()) && !StringUtils.isStringEmpty(brandBean.getAliasName())) {//非标准
							otherBrandId = brandBean.getAliasId();
							otherBrandName = brandBean.getAliasName();
							brandId = brandBean.getBrandId();
							brandName = brandBean.getBrandName();
							txtDeviceBrand.setText(otherBrandName);
						} else {
							otherBrandId = "";
							otherBrandName = "";
							brandId = brandBean.getBrandId();
							brandName = brandBean.getBrandName();
							txtDeviceBrand.setText(brandName);
						}
					}
					// Same change test one level down: a new brand id differing from a non-empty
					// old one clears only the model.
					if (!StringUtils.isStringEmpty(CHOOSE_BRAND_TYPE_NAME) && !StringUtils.isStringEmpty(brandId) && !CHOOSE_BRAND_TYPE_NAME.equals(brandId)) {
						otherBrandModelId = "";
						otherBrandModelName = "";
						brandModelId = "";
						brandModelName = "";
						txtDeviceModel.setText(brandModelName);
					}
					break;
				case CHOOSE_MODEL_TYPE:
					boolean isOther3 = data.getBooleanExtra("isOther", false);
					if (isOther3) {
						brandModelBean = (CommonProductLineBean) data.getSerializableExtra("data");
						// With the flag, the model counts as standard only when both alias id and
						// alias name are empty.
						if (StringUtils.isStringEmpty(brandModelBean.getAliasId()) && StringUtils.isStringEmpty(brandModelBean.getAliasName())) {
							otherBrandModelId = "";
							otherBrandModelName = "";
							brandModelId = brandModelBean.getModelId();
							brandModelName = brandModelBean.getModelName();
							txtDeviceModel.setText(brandModelName);
						} else {
							otherBrandModelId = brandModelBean.getAliasId();
							otherBrandModelName = brandModelBean.getAliasName();
							brandModelId = brandModelBean.getModelId();
							brandModelName = brandModelBean.getModelName();
							txtDeviceModel.setText(otherBrandModelName);
						}
					} else {
						brandModelBean = (CommonProductLineBean) data.getSerializableExtra("data");
						if (!StringUtils.isStringEmpty(brandModelBean.getId())) {//标准数据
							otherBrandModelId = "";
							otherBrandModelName = "";
							brandModelId = brandModelBean.getId();
							brandModelName = brandModelBean.getName();
							txtDeviceModel.setText(brandModelName);
						} else if (!StringUtils.isStringEmpty(brandModelBean.getAliasId()) && !StringUtils.isStringEmpty(brandModelBean.getAliasName())) {//非标数据
							otherBrandModelId = brandModelBean.getAliasId();
							otherBrandModelName = brandModelBean.getAliasName();
							brandModelId = brandModelBean.getModelId();
							brandModelName = brandModelBean.getModelName();
							txtDeviceModel.setText(otherBrandModelName);
						} else {
							otherBrandModelId = "";
							otherBrandModelName = "";
							brandModelId = brandModelBean.getModelId();
							brandModelName = brandModelBean.getModelName();
							txtDeviceModel.setText(brandModelName);
						}
					}
					break;
				// Summary editor result: empty text hides the content row and shows the
				// placeholder; other text is shown and kept in deviceSumary for the next edit.
				case 11:
					hideSoftInput();
					String sumary = data.getStringExtra("data");
					if (StringUtils.isStringEmpty(sumary)) {
						trDeviceSummaryContent.setVisibility(View.GONE);
						txtDeviceSummaryContent.setText("");
						txtDeviceSummary.setVisibility(View.VISIBLE);
					} else {
						trDeviceSummaryContent.setVisibility(View.VISIBLE);
						txtDeviceSummaryContent.setText(data.getStringExtra("data"));
						deviceSumary = data.getStringExtra("data");
						txtDeviceSummary.setVisibility(View.INVISIBLE);
					}
					break;
				case PHOTO_DATA:
					List<String> images2 = data.getStringArrayListExtra("selectItems");
					// The picker returns the whole selection, so the list is cleared and refilled
					// rather than appended to, which also drops photos the user unselected.
					imageList.clear();
					if (images2 != null && images2.size() > 0) {
						imageList.addAll(images2);
					}
					deviceImageAdapter.notifyDataSetChanged();
					mToast.showMessage("" + images2.size(), 1000);
					break;
			}
		}
	}
}
