/*
 * Drives the first step of an identity-authentication form. The user picks personal or institution
 * authentication with two mutually exclusive checkboxes, and each choice reloads the identity
 * options from the server and relabels the page. A unit or institution comes back from
 * SelectCompanyV3Activity, and work-certificate photos (up to four) and one license photo come
 * back from VideoPicker after a permission chain. Both photo lists are shared with their grid
 * adapters and end in a "drawable" add-tile entry while below their limit. Pressing next validates
 * the form, fills an IdentityInformationModel, passes it to the SubObserver and calls the host
 * activity's submitData.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.IdentityInformationModel;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.technicianlib.ui.adapter.CertificatesAdapter;
import com.torsarex.app.technicianlib.ui.widgets.OptimizationNestedScrollView;
import com.torsarex.app.technicianlib.ui.widgets.SelfAdaptionViewGroup;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListTypeModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.SelectCompanyV3Activity;
import com.torsarex.app.userlib.utils.RegularUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * <p/>订阅第一个界面
 * <p>
 */

public class SubscriptionAuthenticationFirstFragment extends BaseLazyFragment implements View.OnClickListener, CertificatesAdapter.CertificatesAdapterListener {

    /**
     * Identity-option view; its items are replaced by every getListByTypeCode response, and its
     * selection id must be non-empty before next is accepted.
     */
    private SelfAdaptionViewGroup provinceView;
    private EditText nameEt;
    private TextView phoneNumberTv;
    private TextView unitTv;
    private CheckBox personalCb;
    private CheckBox mechanismCb;

    /**
     * Receives scroll offsets and the validated model; set only through newInstance, and next does
     * nothing past validation when it is null.
     */
    private SubObserver mObserver;
    private UserInfoModel userInfo;

    private RecyclerView certificatesRecycleView;
    private LinearLayout ll_yyzz;
    private RecyclerView rl_yyzz;
    private CertificatesAdapter adapterYYZZ;
    private CertificatesAdapter certificatesAdapter;

    /**
     * Request code for the four-image work-certificate picker, matched in onActivityResult.
     */
    private final int PHOTO_DATA = 40;
    private final int PHOTO_DATA2 = 41;
    /**
     * -1 is the value of Activity.RESULT_OK, so onActivityResult only processes successful
     * returns.
     */
    public final int RESULT_OK = -1;
    /**
     * Work-certificate paths plus a trailing "drawable" add-tile entry while fewer than four
     * images are held; the same list object is handed to certificatesAdapter and to the picker as
     * its current paths.
     */
    public List<String> imageList = new ArrayList<>();
    /**
     * At most one license image; when empty it holds only the "drawable" add-tile entry.
     */
    public List<String> hospitalImgList = new ArrayList<>();

    /**
     * Request code for the company-selection screen opened from unit_ll.
     */
    private final int REQUEST_CODE = 502;
    /**
     * Collects the form values; created fresh in initViewsAndEvents and passed to the observer on
     * next.
     */
    private IdentityInformationModel identityInformationModel;

    private OptimizationNestedScrollView scrollView;
    private TextView tvChoseView;
    private TextView info;
    private TextView zhegnjianzhao;
    /**
     * Seeded from the stored user info and overwritten by each company-selection result, then
     * copied into the model on next.
     */
    private String hospitalId = "";
    private String otherHospitalName = "";
    /**
     * Set true by any photo change, company pick or press of next, and passed to the observer's
     * onChange.
     */
    private boolean isModify = false;


    /**
     * Builds the fragment and stores the observer in a field through setObserver rather than in
     * fragment arguments.
     */
    public static SubscriptionAuthenticationFirstFragment newInstance(SubObserver mObserver) {
        SubscriptionAuthenticationFirstFragment fragment = new SubscriptionAuthenticationFirstFragment();
        fragment.setObserver(mObserver);
        return fragment;
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_subscrip_first;
    }

    /**
     * Binds the views, loads the stored user info and a new model, then hands off to initView,
     * which needs all of these fields already set.
     */
    @Override
    protected void initViewsAndEvents() {
        $(R.id.next_tv).setOnClickListener(this);
        provinceView = $(R.id.province_view);
        certificatesRecycleView = $(R.id.certificates_recycle_view);
        ll_yyzz = $(R.id.ll_yyzz);
        rl_yyzz = $(R.id.rl_yyzz);

        // The two-argument lookup also passes this fragment as the click target, which is why
        // onClick handles unit_ll.
        $(R.id.unit_ll, this);
        unitTv = $(R.id.unit_tv);
        personalCb = $(R.id.personal_cb);
        mechanismCb = $(R.id.mechanism_cb);
        phoneNumberTv = $(R.id.phone_number_tv);
        nameEt = $(R.id.name_et);
        scrollView = $(R.id.target1);
        tvChoseView = $(R.id.tv_chose_view);
        info = $(R.id.tv_info);
        zhegnjianzhao = $(R.id.tv_zhegnjianzhao);
        userInfo = UserPreferences.getUserInfo();
        identityInformationModel = new IdentityInformationModel();

        initView();
    }
    /**
     * Wires the listeners and both photo grids, then calls doUI to prefill the form; the adapters
     * must exist before doUI because doUI pushes the stored photo lists into them.
     */
    private void initView(){
        // Tapping an identity shows the license section only for code "YYGZRY" and hides it for
        // any other code.
        provinceView.setMyOnClickListener(new SelfAdaptionViewGroup.MyOnClickListener() {
            @Override
            public void onClick(ListTypeModel listTypeModel, boolean b) {
                if("YYGZRY".equals(listTypeModel.getCode())) {
                    ll_yyzz.setVisibility(View.VISIBLE);
                }else {
                    ll_yyzz.setVisibility(View.GONE);
                }
            }
        });

        // Personal authentication loads the "RZSF" options and sets type "0"; the license section
        // depends on the stored user's identity code here, not on the current selection.
        personalCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                mechanismCb.setChecked(!isChecked);
                if (isChecked) {
                    getListByTypeCode("RZSF");
                    identityInformationModel.setAuthenticationType("0");
                    tvChoseView.setText("所在单位");
                    zhegnjianzhao.setText("上传工作证件");
                    info.setText("备注：请您上传工牌或名片照片，最多四张，感谢您的支持");
                    if(userInfo != null && "YYGZRY".equals(userInfo.getIdentityCode())) {
                        ll_yyzz.setVisibility(View.VISIBLE);
                    }else {
                        ll_yyzz.setVisibility(View.GONE);
                    }

                }
            }
        });
        // 机构认证
        mechanismCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the other box to the opposite state keeps exactly one checked:
                // unchecking personal checks mechanism, whose listener then sets personal to
                // false, which is already false, so no further callback fires and the loop stops.
                personalCb.setChecked(!isChecked);
                if (isChecked) {
                    getListByTypeCode("JGRZSF");
                    identityInformationModel.setAuthenticationType("1");
                    tvChoseView.setText("机构名称");
                    zhegnjianzhao.setText("企业工商营业执照");
                    info.setText("注：请上传中国大陆工商局或市场监管管理局颁发的最新工商营业执照。非中国大陆地区认证请参考海外认证。最多4张，感谢您的支持。");
                    ll_yyzz.setVisibility(View.GONE);
                }
            }
        });

        // Two-column grid for the license photo. Nested scrolling is off so the outer scroll view
        // does all the scrolling.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 2);
        gridLayoutManager1.setSmoothScrollbarEnabled(true);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rl_yyzz.setLayoutManager(gridLayoutManager1);
        rl_yyzz.setHasFixedSize(true);
        rl_yyzz.setNestedScrollingEnabled(false);

        // Registered with id 2 for the license photos; the work-certificate adapter below uses 0,
        // which is the value upLoadImage and onDelete test for.
        adapterYYZZ = new CertificatesAdapter(mContext);
        adapterYYZZ.setCertificatesAdapterListener(2,this);
        rl_yyzz.setAdapter(adapterYYZZ);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        certificatesRecycleView.setLayoutManager(gridLayoutManager);
        certificatesRecycleView.setHasFixedSize(true);
        certificatesRecycleView.setNestedScrollingEnabled(false);


        certificatesAdapter = new CertificatesAdapter(mContext);
        certificatesAdapter.setCertificatesAdapterListener(0,this);
        certificatesRecycleView.setAdapter(certificatesAdapter);
        doUI();
        // Forwards each vertical scroll offset to the observer when one is set.
        scrollView.setOnScrollChangeListener(new OptimizationNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(OptimizationNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int displayWidth = DensityUtils.getDisplayWidth(mContext);
                if (mObserver != null) {
                    mObserver.onChangeY(scrollY);
                }
            }
        });
    }


    /**
     * Prefills the form from the stored user info and returns at once when there is none, leaving
     * every field empty and neither checkbox set by this method.
     */
    private void doUI() {
        if (userInfo == null) {
            return;
        }
        provinceView.setSelectItemName(userInfo.getIdentityName());
        // Type 0 checks personal and any other value checks mechanism; setChecked also fires the
        // listener set in initView, which performs the same setup.
        if (userInfo.getAuthenticationType() == 0) {
            personalCb.setChecked(true);
            getListByTypeCode("RZSF");
            tvChoseView.setText("所在单位");
            zhegnjianzhao.setText("上传工作证件");
            info.setText("备注：请您上传工牌或名片照片，最多四张，感谢您的支持");
            identityInformationModel.setAuthenticationType("0");
            if("YYGZRY".equals(userInfo.getIdentityCode())) {
                ll_yyzz.setVisibility(View.VISIBLE);
            }else {
                ll_yyzz.setVisibility(View.GONE);
            }
        } else {
            mechanismCb.setChecked(true);
            getListByTypeCode("JGRZSF");
            tvChoseView.setText("机构名称");
            zhegnjianzhao.setText("企业工商营业执照");
            info.setText("注：请上传中国大陆工商局或市场监管管理局颁发的最新工商营业执照。非中国大陆地区认证请参考海外认证。最多4张，感谢您的支持。");
            identityInformationModel.setAuthenticationType("1");
            ll_yyzz.setVisibility(View.GONE);
        }
        phoneNumberTv.setText(userInfo.getAccountNo());
        // When RegularUtils.userName accepts the stored name the field is left blank; otherwise
        // the stored name is shown and the cursor is put after its last character.
        nameEt.setText(RegularUtils.userName(userInfo.getUserName()) ? "" : userInfo.getUserName());
        nameEt.setSelection(nameEt.getText().toString().length());
        // The model keeps the stored name even when the field was left blank; onClick replaces it
        // with the field text.
        identityInformationModel.setRealNameValue(userInfo.getUserName());
        unitTv.setText(userInfo.getRealHospitalName());
        // Both hospitalId and otherHospitalName start from the stored values, so pressing next
        // without picking a company resubmits them.
        hospitalId = userInfo.getHospitalId();
        otherHospitalName = userInfo.getRealHospitalName();
        identityInformationModel.setOtherHospitalName(userInfo.getRealHospitalName());
        // 工作证件
        if (userInfo.getActiveImg() != null){
            // Stored images are appended and the add tile follows when there is room, e.g. two
            // stored paths give [a, b, "drawable"] and four give no tile.
            imageList.addAll(userInfo.getActiveImg());
            certificatesAdapter.setList(imageList);
            //上限加号
            if (imageList.size() < 4) {
                imageList.add("drawable");//加号
            }
            identityInformationModel.setActiveImg(userInfo.getActiveImg());
        }

        if (userInfo.getHospitalLicenseImg() != null){
            // A non-null license string is reset to at most one entry; an empty stored string
            // leaves only the add tile, so the list is ["drawable"].
            hospitalImgList.clear();
            if(!TextUtils.isEmpty(userInfo.getHospitalLicenseImg())) {
                hospitalImgList.add(userInfo.getHospitalLicenseImg());
            }
            adapterYYZZ.setList(hospitalImgList);
            if (hospitalImgList.size() < 1) {
                hospitalImgList.add("drawable");//加号
            }
            identityInformationModel.setHospitalLicenseImg(userInfo.getHospitalLicenseImg());
        }


    }


    /**
     * Maps an item's name length to a span size: more than 10 characters gives 6, 8 to 10 gives 3,
     * 4 to 7 gives 2 and 3 or fewer gives 1; e.g. a 9-character name gets 3.
     */
    private int setSpanSize(int position, List<ListTypeModel> allDrugTherapyClass) {
        int meanSpanSize;
        if (allDrugTherapyClass.get(position).getName().length() > 10) {
            meanSpanSize = 3 * 2;
        } else if (allDrugTherapyClass.get(position).getName().length() > 7) {
            meanSpanSize = 3;
        } else if (allDrugTherapyClass.get(position).getName().length() > 3) {
            meanSpanSize = 2;
        } else {
            meanSpanSize = 1;
        }
        return meanSpanSize;
    }


    /**
     * Requests the option list for the given type code and fills provinceView on success. Failure
     * and token failure do nothing, so the previous options stay shown.
     */
    private void getListByTypeCode(String typeCode) {
        UserRequestApi.getListByTypeCode(typeCode, new BaseRequestApi.ResponseMoldel<ListTypeModel[]>() {
            @Override
            public void onSuccess(ListTypeModel[] objs) {
                provinceView.setData(objs, mContext, 12, 8, 4, 8, 4, 10, 10, 10, 10);

            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Only newInstance calls this, so the observer is fixed when the fragment is built.
     */
    private void setObserver(SubObserver mObserver) {
        this.mObserver = mObserver;
    }

    @Override
    public void onClick(View v) {
        // Next validates and submits the form; unit_ll opens company selection.
        int id = v.getId();
        if (id == R.id.next_tv) {
                // The model is filled from the current inputs before validation, so it is updated
                // even when a check below fails.
                identityInformationModel.setRealNameValue(nameEt.getText().toString().trim());
                identityInformationModel.setOtherHospitalName(otherHospitalName);
                identityInformationModel.setHospitalId(hospitalId);
                Log.e("hospitalId","hospitalId:"+hospitalId+"---"+otherHospitalName);
                isModify = true;

                // Photo lists are passed through VideoPicker.getRealImageUrl before counting and
                // submission, rather than used with their add-tile entry.
                List<String> realImageUrl = VideoPicker.getRealImageUrl(imageList);
                List<String> realHospitalImageUrl = VideoPicker.getRealImageUrl(hospitalImgList);

                // Checks run in a fixed order, and each shows one toast and stops: identity
                // chosen, unit or institution name, real name, then at least one work photo.
                if (provinceView.getSelectionId().equals("")) {
                    mToast.showMessage("请选择认证身份", Toast.LENGTH_SHORT);
                    return;
                }
                // The missing-name message names a unit for personal and an institution for
                // mechanism.
                if (TextUtils.isEmpty(unitTv.getText().toString().trim())) {
                    if (personalCb.isChecked()) {
                        mToast.showMessage("请选择单位名称", Toast.LENGTH_SHORT);
                    } else if (mechanismCb.isChecked()) {
                        mToast.showMessage("请选择机构名称", Toast.LENGTH_SHORT);
                    }
                    return;
                }
                if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
                    mToast.showMessage("请填写真实姓名", Toast.LENGTH_SHORT);
                    return;
                }
                if (realImageUrl.isEmpty() || realImageUrl.size() < 1) {
                    mToast.showMessage("请至少上传一张照片", Toast.LENGTH_SHORT);
                    return;
                }
                // The identity id, photos and license are written and submission happens only when
                // an observer exists.
                if (mObserver != null) {
                    identityInformationModel.setIdentityId(provinceView.getSelectionId());
                    identityInformationModel.setActiveImg(realImageUrl);
                    // Only the first license image is sent; with none the license becomes an empty
                    // string.
                    if (!realHospitalImageUrl.isEmpty()) {
                        identityInformationModel.setHospitalLicenseImg(realHospitalImageUrl.get(0));
                    } else {
                        identityInformationModel.setHospitalLicenseImg("");
                    }
                    // Step 1 tells the observer that this first page is complete; the page then
                    // scrolls back to the top.
                    mObserver.onChange(isModify, identityInformationModel, 1);
                    scrollView.smoothScrollTo(0, 0);
                    ((SubscriptionAuthenticationActivity) getActivity()).submitData();
                }
        } else if (id == R.id.unit_ll) {
                // Type 2 requests unit selection for personal and type 1 institution selection for
                // mechanism; with neither checked the bundle carries no type.
                Bundle bundle = new Bundle();
                if (personalCb.isChecked()) {
                    bundle.putInt("type", 2);
                } else if (mechanismCb.isChecked()) {
                    bundle.putInt("type", 1);
                }
                // Casts the context to BaseActivity, so the fragment must be hosted by one; the
                // result comes back to onActivityResult with REQUEST_CODE.
                SelectCompanyV3Activity.actionStartForResult((BaseActivity) mContext, bundle, REQUEST_CODE);
        }
    }

    @Override
    public void upLoadImage(int flag) {

        // Flag 0 is handled as the work-certificate grid and any other value as the license grid.
        if (flag == 0) {
                // Stops with a toast once four real work images are held, or one real license
                // image in the branch below.
                if (imageList != null && imageList.size() > 0 &&
                        VideoPicker.getRealImageUrl(imageList).size() == 4) {
                    mToast.showMessage("已经达到最高选择数量", Toast.LENGTH_SHORT);
                    return;
                }
                // Only the dialog item 1 starts the permission chain; the first request is for
                // external-storage write.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2,
                        new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int which) {
                                if (which == 1) {
                                    testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });

        } else {
                if (hospitalImgList != null && hospitalImgList.size() > 0 &&
                        VideoPicker.getRealImageUrl(hospitalImgList).size() == 1) {
                    mToast.showMessage("已经达到最高选择数量", Toast.LENGTH_SHORT);
                    return;
                }
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2,
                        new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int which) {
                                if (which == 1) {
                                    testRequestEach2(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });

        }

    }

    /**
     * 6.0权限
     *
     * @param permissions 权限
     */
    @SuppressLint("CheckResult")
    public void testRequestEach(final int permissionsType, String... permissions) {
        // Requests each permission separately and reacts per result. permissionsType 3 means
        // storage was asked for, so a grant moves on to the camera request with type 2; a type 2
        // grant opens the picker.
        RxPermissions mRxPermissions = new RxPermissions(this);
        mRxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionsType == 2) {
                                // Picker for up to four still images with camera and no GIFs,
                                // seeded with the current list; its result returns with
                                // PHOTO_DATA.
                                VideoPicker.getInstance().setTitle("图片选择器")
                                        .showCamera(true)
                                        .showImage(true)
                                        .showVideo(false)
                                        .filterGif(true)
                                        .setMaxCount(4)
                                        .setSingleType(true)
                                        .setRealImagePaths((ArrayList<String>) imageList)
                                        .setImageLoader(new ImageLoader() {
                                            @Override
                                            public void loadImage(ImageView iv, String imagePath) {
                                                Glide.with(iv.getContext()).load(imagePath).into(iv);
                                            }

                                            @Override
                                            public void loadPreImage(ImageView iv, String imagePath) {
                                                Glide.with(iv.getContext()).load(imagePath).into(iv);
                                            }

                                            @Override
                                            public void clearMemoryCache() {
                                                //这里是清除缓存的方法

                                                Glide.get(mContext).clearMemory();
                                            }

                                        }).start(getActivity(), PHOTO_DATA);

                            } else if (permissionsType == 3) {

                                testRequestEach(2, Manifest.permission.CAMERA);
                            }
                        } else {
                            // A denial with no rationale to show, as after the user refuses
                            // permanently, opens PermissionsCommonUtils' dialog for that
                            // permission type; other denials are ignored.
                            if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionsCommonUtils.showNormalDialog(getActivity(), permissionsType);
                            }
                        }
                    }
                });
    }

    /**
     * Same permission chain as testRequestEach, but it opens a one-image picker on hospitalImgList
     * that returns with PHOTO_DATA2.
     */
    @SuppressLint("CheckResult")
    public void testRequestEach2(final int permissionsType, String... permissions) {
        RxPermissions mRxPermissions = new RxPermissions(this);
        mRxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionsType == 2) {
                                VideoPicker.getInstance().setTitle("图片选择器")
                                        .showCamera(true)
                                        .showImage(true)
                                        .showVideo(false)
                                        .filterGif(true)
                                        .setMaxCount(1)
                                        .setSingleType(true)
                                        .setRealImagePaths((ArrayList<String>) hospitalImgList)
                                        .setImageLoader(new ImageLoader() {
                                            @Override
                                            public void loadImage(ImageView iv, String imagePath) {
                                                Glide.with(iv.getContext()).load(imagePath).into(iv);
                                            }

                                            @Override
                                            public void loadPreImage(ImageView iv, String imagePath) {
                                                Glide.with(iv.getContext()).load(imagePath).into(iv);
                                            }

                                            @Override
                                            public void clearMemoryCache() {
                                                //这里是清除缓存的方法

                                                Glide.get(mContext).clearMemory();
                                            }

                                        }).start(getActivity(), PHOTO_DATA2);

                            } else if (permissionsType == 3) {

                                testRequestEach2(2, Manifest.permission.CAMERA);
                            }
                        } else {
                            if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionsCommonUtils.showNormalDialog(getActivity(), permissionsType);
                            }
                        }
                    }
                });
    }


    /**
     * Only successful results are handled, and data is read without a null check. Requests other
     * than REQUEST_CODE, PHOTO_DATA and PHOTO_DATA2 fall through to super untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                isModify = true;
                // Company result: the id is always replaced, but otherHospitalName changes only
                // when the id is empty, while the label always shows the returned name.
                hospitalId = data.getStringExtra("hospitalId");
                Log.e("hospitalId","hospitalId:"+hospitalId);
                if(TextUtils.isEmpty(hospitalId)){
                    otherHospitalName = data.getStringExtra("otherHospitalName");
                }
                unitTv.setText(data.getStringExtra("otherHospitalName"));

            } else {
                if (requestCode == PHOTO_DATA) {
                    // The picker's selection replaces the whole list; an empty or missing
                    // selection leaves it empty before the add tile is restored.
                    ArrayList<String> listId = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (listId != null && listId.size() > 0) {
                        // remove(Object) drops only the first "drawable" entry from the returned
                        // list.
                        listId.remove("drawable");
                        imageList.addAll(listId);
                        isModify = true;
                    }
                    //上限加号
                    if (imageList.size() < 4) {
                        // Three picked images give [a, b, c, "drawable"]; four give no tile, so
                        // the grid holds at most four entries.
                        imageList.add("drawable");//加号
                    }
                    certificatesAdapter.setList(imageList);


                } else if (requestCode == PHOTO_DATA2) {
                    ArrayList<String> listId = data.getStringArrayListExtra("selectItems");
                    hospitalImgList.clear();
                    if (listId != null && listId.size() > 0) {
                        listId.remove("drawable");
                        hospitalImgList.addAll(listId);
                        isModify = true;
                    }

                    //上限加号
                    if (hospitalImgList.size() < 1) {
                        // The license grid gets the add tile only when no image came back.
                        hospitalImgList.add("drawable");//加号
                    }
                    adapterYYZZ.setList(hospitalImgList);


                }
            }

        }
        // Called for every result, whether handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Implemented by the host: onChangeY receives scroll offsets and the three-argument onChange
     * receives the edit flag, the filled model and the step number.
     */
    public interface SubObserver {

        void onChangeY(int y);
        void onChange(boolean isModify, IdentityInformationModel model, int step);


        void onChange(int currentPosition);
    }

    /**
     * 图片删除
     *
     * @param type
     * @param position
     */

    @Override
    public void onDelete(int type, int position) {
        // Type 0 edits the work-certificate list and any other type edits the license list; both
        // mark the form modified.
        if (type == 0) {
            isModify = true;
            // The position indexes the list including its add tile and must be in range.
            imageList.remove(position);
            //上限加号
            if (imageList != null) {
                // Removing the first "drawable" entry and re-adding it keeps the tile last, e.g.
                // [a, b, "drawable"] minus position 0 gives [b, "drawable"], and [a, b, c, d]
                // minus position 1 gives [a, c, d, "drawable"].
                imageList.remove("drawable");//加号
                imageList.add("drawable");//加号

            }
            certificatesAdapter.setList(imageList);
        } else {
            isModify = true;
            hospitalImgList.remove(position);
            //上限加号
            if (imageList != null) {
                hospitalImgList.remove("drawable");//加号
                hospitalImgList.add("drawable");//加号
            }
            adapterYYZZ.setList(hospitalImgList);
        }


    }
    /**
     * Hides the soft keyboard using the activity's decor-view window token, so it needs an
     * attached activity.
     */
    public void hideSoft() {
        InputMethodManager imm;
        // 收起软键盘
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is made only when the input method manager reports itself active.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
