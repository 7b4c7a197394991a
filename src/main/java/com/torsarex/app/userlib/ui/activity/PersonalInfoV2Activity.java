/*
 * Shows the signed-in user's cached profile from UserPreferences, sends each row tap to its editor
 * screen, and runs the avatar change flow. The avatar flow runs in this order: a portrait tap
 * opens a permission dialog, then storage and camera permissions are requested, then an action
 * sheet offers a default avatar, the camera or the gallery. Camera and gallery images go to a crop
 * intent, whose output is saved, compressed, uploaded, and then written to the profile as
 * imageUrl. The shared field uritempFile is set by resizeImage and read by saveImage, so a crop
 * must always run before a save. Editor results and event code 111 make updateUI re-read the
 * cached user.
 */
package com.torsarex.app.userlib.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.ui.activity.CommonAddressListActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseInvoiceListNewActivity;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.dialog.ActionSheetDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.utils.ScreenUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 注释: 个人信息
 */

@Route(path = "/UserLib/PersonalInfoV2Activity")
public class PersonalInfoV2Activity extends BaseActivity {

    /**
     * Request code for the name, organisation and photo editors; onActivityResult only refreshes
     * the UI for it.
     */
    public static final int PI_REQUEST = 300;
    /**
     * Request code for the identity chooser; it is handled the same way as PI_REQUEST, by
     * refreshing the UI.
     */
    public static final int PI_REQUEST_IDENTITY = 400;
    private ImageView imgHead;
    private TextView txtPromptHint, txtPromptValue1, txtPromptValue2;
    private TextView more_gold_msg;
    private RelativeLayout portrait_area, linApproval, linName, linPhone, linApartment;
    private TextView name_value;
    private TextView phone_value;
    private TextView apart_value;
    private TextView photo_value;
    private TextView approval_value;
    private TextView apart_title;
    private TextView recommit;
    private Button commit;
    /**
     * Crop output location, set in resizeImage and read back in saveImage when RESIZE_REQUEST_CODE
     * returns.
     */
    private Uri uritempFile;

    /**
     * The four avatar request codes (200 to 203) differ from 300 and 400, so a single switch in
     * onActivityResult can tell every result apart.
     */
    private static final int IMAGE_REQUEST_CODE = 201;
    private static final int CAMERA_REQUEST_CODE = 200;
    private static final int RESIZE_REQUEST_CODE = 202;
    private static final int DEFAULTAVATAR_REQUEST_CODE = 203;
    /**
     * The camera writes to this file name and the camera result reads the same name back through
     * getImageUri, so the two must match.
     */
    private static final String IMAGE_FILE_NAME = "userheader.jpg";
    private Bitmap bitmap;
    /**
     * Path of the last compressed avatar; an empty value means saving failed and no upload
     * follows.
     */
    String headFilePath = "";
    PopupWindow mHeadPop;
    private RelativeLayout rootLayout, lineAddress,rlInvoice;
    private TextView tv_sure;
    /**
     * Guards against stacking action sheets when permission callbacks arrive more than once; it is
     * reset by cancel and by each sheet item.
     */
    private boolean isActionSheetShow = false;


    /**
     * Opens this screen by its route path; the context argument is not used for navigation.
     */
    public static void actionStart(Context mContext) {
        ARouter.getInstance().build("/UserLib/PersonalInfoV2Activity").navigation();
    }


    /**
     * Decodes an optional "portrait" byte array into the bitmap field; when the key is absent the
     * field stays null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        byte[] bitmaps = extras.getByteArray("portrait");
        if (bitmaps != null) bitmap = BitmapFactory.decodeByteArray(bitmaps, 0, bitmaps.length);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_info_v2;
    }

    /**
     * Sets up the title bar and status bar, binds the views, attaches the shared listener to the
     * tappable rows, and then fills the rows from the cached user.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("个人资料", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(PersonalInfoV2Activity.this);
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        UserInfoModel userModel = UserPreferences.getUserInfo();

        rootLayout = $(R.id.rootLayout);
        more_gold_msg = $(R.id.more_gold_msg);
        imgHead =  $(R.id.imgHead);
        // Binding with clickListener registers that listener on the view, which also makes the
        // view clickable until canOrNotEdit changes it.
        portrait_area = $(R.id.portrait_area, clickListener);
        linApproval = $(R.id.linApproval, clickListener);
        linName = $(R.id.linName, clickListener);
        linPhone = $(R.id.linPhone, clickListener);
        linApartment = $(R.id.linApartment, clickListener);
        $(R.id.linMore, clickListener);
        name_value = $(R.id.name_value);
        phone_value = $(R.id.phone_value);
        apart_value = $(R.id.apart_value);
        photo_value = $(R.id.photo_value);
        approval_value = $(R.id.approval_value);
        apart_title = $(R.id.apart_title);
        tv_sure = $(R.id.tv_sure, clickListener);

        txtPromptHint = $(R.id.txt_prompt_hint);
        txtPromptValue1 = $(R.id.txt_prompt_value_1, clickListener);
        txtPromptValue2 = $(R.id.txt_prompt_value_2, clickListener);
        lineAddress = $(R.id.lineAddress, clickListener);
        rlInvoice = $(R.id.rl_invoice, clickListener);

        // This runs after the listeners are attached, because registering a listener makes a view
        // clickable again; running updateUI last lets canOrNotEdit's choice stand.
        updateUI();
    }

    /**
     * Shared handler for every tappable row, which dispatches on the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cached user is re-read on every tap; when it is missing the login screen opens
            // instead, so every branch below can assume a cached user.
            UserInfoModel userModel = UserPreferences.getUserInfo();
            if (userModel == null) {
                LoginV2Activity.actionStart(mContext);
                return;
            }
            int id = v.getId();
            if (id == R.id.portrait_area) {
                // The portrait row does nothing unless DataHolder.isHyg is true.
                if (!DataHolder.isHyg) return;
                // Shows the framework's permission explanation dialog (type 2); only the item at
                // position 1 starts the permission chain.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Type 3 marks the storage step; once storage is granted, testRequestEach
                        // moves on to the camera as type 2.
                        if (position == 1) {
                            //权限申请
                            testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else if (id == R.id.linApproval) { //更换身份
                IdentityChooseActivity.actionStartForResult(PersonalInfoV2Activity.this, PI_REQUEST_IDENTITY);
            } else if (id == R.id.linName) { //姓名
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                SingleEditActivity.actionStartForResult(PersonalInfoV2Activity.this, bundle, PI_REQUEST);
            } else if (id == R.id.linPhone) { //手机
                PhoneActivity.actionStart(PersonalInfoV2Activity.this, null);
            } else if (id == R.id.linApartment) {  //所属机构
                // Organisation and name both use PI_REQUEST, so either result just re-runs
                // updateUI.
                SelectCompanyV4Activity.actionStartForResult(PersonalInfoV2Activity.this, null, PI_REQUEST);
            } else if (id == R.id.linPhoto) {//修改相片
                UserInfoModel model = UserPreferences.getUserInfo();
                Bundle b = new Bundle();
                b.putInt("IsActive", model.getIsActive());
                RenZhengV2Activity.actionStartForResult(PersonalInfoV2Activity.this, b, PI_REQUEST);
            } else if (id == R.id.linMore) {//更多
                MoreActivity.actionStart(PersonalInfoV2Activity.this,null);
            } else if (id == R.id.tv_sure) {
                // The action button is routed by isActive: 1 does nothing, 2 or 4 opens real-name
                // authentication, and any other value, such as 0, opens the authentication middle
                // page.
                UserInfoModel userModelIs = UserPreferences.getUserInfo();
                if (userModelIs == null)
                    return;
                if (userModelIs.getIsActive() == 1)
                    return;
                else if (userModelIs.getIsActive() == 2 || userModelIs.getIsActive() == 4) {
                    RealNameAuthenticationActivity.actionStart(mContext);
                } else
                    AuthenticationMiddlePageActivity.actionStart(mContext);
            } else if (id == R.id.lineAddress) {//收获地址
                CommonAddressListActivity.actionStart(PersonalInfoV2Activity.this);
            } else if (id == R.id.rl_invoice) {//开票信息
                CommonChooseInvoiceListNewActivity.actionStart(PersonalInfoV2Activity.this, 1);
            }
        }
    };

    /**
     * Rebuilds the screen from the cached user: the prompt texts and row editability come from
     * isActive, then the avatar and field values are filled in. Nothing changes when no user is
     * cached.
     */
    private void updateUI() {
        UserInfoModel userModel = UserPreferences.getUserInfo();
        if (userModel != null) {
            // Statuses 0 and 4 allow editing and show "去认证", 1 and 2 lock editing, and any other
            // value leaves the prompts and editability as they were.
            switch (userModel.getIsActive()) {
                case 0://未实名认证
                    canOrNotEdit(true);
                    txtPromptHint.setText("提示");
                    SpannableString spannableString4 = new SpannableString("您还未实名认证，点下方按钮去认证");
                    spannableString4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.global_color)), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtPromptValue1.setText("您还未实名认证，点下方按钮去认证");
                    txtPromptValue2.setText("");
                    tv_sure.setText("去认证");
                    break;
                case 1://认证中
                    canOrNotEdit(false);
                    txtPromptHint.setText("提示");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.global_color));
                    txtPromptValue1.setText("由于您处于认证中状态，姓名等认证信息暂时无法修改");
                    txtPromptValue2.setText("");
                    tv_sure.setText("认证中");
                    break;
                case 2://已认证
                    canOrNotEdit(false);
                    txtPromptHint.setText("提示");
                    SpannableString spannableString3 = new SpannableString("姓名等信息无法修改，点下方按钮去重新认证");
                    spannableString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.global_color)), 11, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtPromptValue1.setText("由于您处于已认证状态");
                    txtPromptValue2.setText("姓名等信息无法修改，点下方按钮去重新认证");
                    tv_sure.setText("重新认证");
                    break;
                case 4:
                    canOrNotEdit(true);
                    txtPromptHint.setText("提示");
                    SpannableString spanFive = new SpannableString("您还未实名认证，点下方按钮去认证");
                    spanFive.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.global_color)), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtPromptValue1.setText("您还未实名认证，点下方按钮去认证");
                    txtPromptValue2.setText("");
                    tv_sure.setText("去认证");
                default:
                    break;
            }

            // A null imageUrl shows default_head. Otherwise the URL loads as a circle, with
            // people_img as both placeholder and error image, and a load exception is swallowed so
            // the current image stays.
            if (null != userModel.getImageUrl()){
                try {
                    ScreenUtils.loadCircleImage(mContext, userModel.getImageUrl(), imgHead, R.drawable.people_img, R.drawable.people_img);
                } catch (Exception e) {

                }
            }else{
                imgHead.setImageResource(R.drawable.default_head);
            }
            String userName = userModel.getUserName();
            String accountNo = userModel.getAccountNo();
            String realHospitalName = userModel.getRealHospitalName();
            List<String> activeImg = userModel.getActiveImg();
            String mIdentityName = userModel.getIdentityName();
            // authenticationType 1 labels the organisation row "机构名称"; every other value labels it
            // "所在单位".
            if (userModel.getAuthenticationType()==1){
                apart_title.setText("机构名称");
            }else{
                apart_title.setText("所在单位");
            }
            int gold = userModel.getGolded();

            // Each empty field clears its text and shows the hint "未填写", so stale text from an
            // earlier refresh never stays on screen.
            if (!TextUtils.isEmpty(userName)) name_value.setText(userName);
            else { name_value.setText(""); name_value.setHint("未填写"); }
            if (!TextUtils.isEmpty(accountNo)) phone_value.setText(accountNo);
            else { phone_value.setText(""); phone_value.setHint("未填写"); }
            if (!TextUtils.isEmpty(realHospitalName)) apart_value.setText(realHospitalName);
            else  { apart_value.setText(""); apart_value.setHint("未填写"); }

            if (!TextUtils.isEmpty(mIdentityName)) approval_value.setText(mIdentityName);
            else { approval_value.setText(""); approval_value.setHint("未填写"); }
        }
    }

    /**
     * Locks or unlocks the editable rows. A row with clickable false ignores taps even though its
     * listener is still set.
     */
    private void canOrNotEdit(boolean isCanEdit) {
        // The phone row is made unclickable whatever isCanEdit is.
        linPhone.setClickable(false);
        linName.setClickable(isCanEdit);
        linApproval.setClickable(isCanEdit);
        linApartment.setClickable(isCanEdit);
    }

    /**
     * Starts the system crop action on the given image with a 1:1 aspect ratio and asks for JPEG
     * output written to uritempFile; the result returns under RESIZE_REQUEST_CODE.
     */
    public void resizeImage(Uri uri) {
        // 启动裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read grant is added because the URI may be a FileProvider content URI that the crop
        // app could not otherwise open.
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");//可裁剪
        intent.putExtra("aspectX", 1);//裁剪区x
        intent.putExtra("aspectY", 1);//裁剪区y
        // The crop output path is stored in the field so saveImage can find the file when the
        // result comes back.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }


    /**
     * Reads the cropped image from uritempFile instead of from the intent, saves it to a temporary
     * JPEG, compresses that file, and returns the compressed file's absolute path. It returns ""
     * when the crop output cannot be opened.
     */
    private String saveImage(Intent picdata) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uritempFile);
            // The stream is closed in finally on both the success and not-found paths.
            bitmap = BitmapFactory.decodeStream(in);
            String picPath = saveLocalPic(bitmap);
            File file = new File(picPath);
            return CompressImageUtil.compressImage(file).getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to a fixed temporary.jpg in the app file directory
     * and returns that path.
     */
    private String saveLocalPic(Bitmap bm) {
        String path = BaseAppConstants.getFileDir() + "/temporary.jpg";
        File tempCache = new File(path);
        // Any earlier temporary file is deleted first, so each crop replaces the last one.
        if (tempCache.exists()) tempCache.delete();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempCache);
            // If writing throws, the stream is closed in the catch and the path is still returned.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) out.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return path;
    }

    /**
     * Uploads the compressed avatar behind a loading dialog. On success the first returned image
     * URL is passed to commitHeaderUrl.
     */
    private void commitHeader(String imagePath) {
        mDialog.showLoadingDialog();
        UserRequestApi.uploadImage(imagePath, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onSuccess(ListImageModel model) {
                mDialog.closeDialog();
                mToast.showMessage("保存成功", Toast.LENGTH_SHORT);
                // An empty image list ends the flow after the toast, and the profile is not
                // updated.
                if (model.getImageList().size() > 0) {
                    ListImageModel.ImageModel imageModel = model.getImageList().get(0);
                    commitHeaderUrl(imageModel.getImageurl());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage("上传失败，请重试", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sends the avatar URL as the profile key imageUrl; the default-avatar picker and the upload
     * both end here.
     */
    private void commitHeaderUrl(String imageUrl) {
        saveUserData("imageUrl", imageUrl, "");
    }

    /**
     * Applies a new avatar URL locally: shows it, stores it in the cached user, posts event code
     * 102, and logs the "my_heads_success" event with the user id. Null or empty URLs are ignored.
     */
    public void handlePicUrlData(String params) {
        if (params != null && !params.equals("")) {
            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, params, imgHead);
            UserInfoModel model = UserPreferences.getUserInfo();
            model.setImageUrl(params);
            UserPreferences.setUserInfo(model);
            EventCenter eventCenter = new EventCenter<>(102);
            EventBus.getDefault().post(eventCenter);
            //友盟统计
            Map<String, Object> paramsMap = new HashMap<>();
            // The uid falls back to "" when no user model is at hand.
            if (model != null) {
                paramsMap.put("uid", model.getId());
            } else {
                paramsMap.put("uid", "");
            }
            MobclickHelper.onEventObject(mContext, "my_heads_success", paramsMap);
        }
    }

    /**
     * Copies isActive, golded and integrity from a server model into the cached user, saves it,
     * and posts event code 102. It does nothing when no user is cached.
     */
    private void savePreference(UserInfoModel userInfoModel) {
        UserInfoModel userModel = UserPreferences.getUserInfo();
        if (userModel != null) {
            userModel.setIsActive(userInfoModel.getIsActive());
            userModel.setGolded(userInfoModel.getGolded());
            userModel.setIntegrity(userInfoModel.getIntegrity());
            UserPreferences.setUserInfo(userModel);
            EventCenter eventCenter = new EventCenter<>(102);
            EventBus.getDefault().post(eventCenter);
        }
    }

    /**
     * Dispatches every result this screen started; any result other than RESULT_OK, such as a
     * cancelled crop, is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // The default-avatar picker returns its URL under "defaultAvatarUrl", which goes
            // straight to the profile update without cropping or uploading.
            case DEFAULTAVATAR_REQUEST_CODE:
                if (intent!=null){
                    String defaultAvatarUrl = intent.getStringExtra("defaultAvatarUrl");
                    commitHeaderUrl(defaultAvatarUrl);
                }

                break;
            case IMAGE_REQUEST_CODE://相册
                List<String> mSelectPath = null;
                if (intent != null) {
                    mSelectPath = intent.getStringArrayListExtra("selectItems");
                }
                // The picker allows up to 10 images, but only the first path is cropped.
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    String path=mSelectPath.get(0);
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.torsarex.app.haoyigong.fileProvider", new File(path));
                    } else {
                        imageUri = Uri.fromFile(new File(path));
                    }
                    resizeImage(imageUri);
                }
                break;
            case CAMERA_REQUEST_CODE://照相机
                // The camera wrote to userheader.jpg; getImageUri rebuilds the same URI for the
                // crop when external storage is mounted.
                if (Environment.getExternalStorageState().equals(Environment.  MEDIA_MOUNTED)) {
                    Uri uri = getImageUri(IMAGE_FILE_NAME);
                    resizeImage(uri);
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;
            // Both editor request codes fall through to one refresh.
            case PI_REQUEST:
            case PI_REQUEST_IDENTITY:
                updateUI();
                break;
            case RESIZE_REQUEST_CODE:
                // A non-empty path from saveImage starts the upload; an empty path stops the flow.
                if (intent != null) {
                    headFilePath= saveImage(intent);
                    if (!TextUtils.isEmpty(headFilePath)) commitHeader(headFilePath);
                }
                break;
        }
    }

    /**
     * Refreshes only for event code 111; other codes, including the 102 this class posts, are
     * ignored here.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 111)  updateUI();
    }

    /**
     * Makes sure the app file directory exists, then returns a URI for the named file: a
     * FileProvider URI on API 24 and up, and a file URI below that.
     */
    public Uri getImageUri(String fileName) {
        File file = new File(BaseAppConstants.getFileDir());
        if (!file.exists()) file.mkdirs();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mContext.getApplicationContext(), "com.torsarex.app.haoyigong.fileProvider", new File(BaseAppConstants.getFileDir(), fileName));
        } else {
            return Uri.fromFile(new File(BaseAppConstants.getFileDir(), fileName));
        }
    }


    //重复请求权限
    public void testRequestEach(final int permissionsType, String... permissions) {
        // Asks for each permission and handles each result in turn. A grant of type 2 opens the
        // action sheet, and a grant of any other type chains to the camera request as type 2.
        // Example: type 3 storage granted, then type 2 camera granted, then showActionSheetDialog.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A denial that can still be asked again does nothing; a permanent denial
                        // shows PermissionsCommonUtils' dialog for the same type, 3 for storage or
                        // 2 for camera.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (permissionsType == 2) {  // 权限申请成功
                                showActionSheetDialog();
                            } else {
                                testRequestEach(2, Manifest.permission.CAMERA);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』
                        } else {
                            //用户拒绝了该权限，并且选中『不再询问』
                            PermissionsCommonUtils.showNormalDialog(PersonalInfoV2Activity.this, permissionsType);
                        }
                    }
                });
    }

    /**
     * Builds and shows the three-item avatar source sheet: default avatar, camera or gallery. The
     * flag is set after show and cleared on cancel or on any item.
     */
    private void showActionSheetDialog() {
        // The early return keeps a second grant callback from opening a second sheet.
        if(isActionSheetShow){
            return;
        }
        // Tapping outside does not dismiss the sheet, so it closes only through cancel or an item.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isActionSheetShow = false;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isActionSheetShow = false;
            }
        });
        // The default-avatar picker returns under DEFAULTAVATAR_REQUEST_CODE with a URL, so it
        // skips the crop step.
        dialog.addSheetItem("选择默认头像", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                isActionSheetShow = false;
                SelectDefaultAvatarActivity.actionStart(PersonalInfoV2Activity.this,DEFAULTAVATAR_REQUEST_CODE);
            }
        });
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                isActionSheetShow = false;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full photo to userheader.jpg, which the
                    // CAMERA_REQUEST_CODE branch reads back by the same name.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri(IMAGE_FILE_NAME));
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    // 启动
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), "请插入sd卡", Toast.LENGTH_LONG).show();
                }

            }
        });
        dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                isActionSheetShow = false;
                // Starts the image picker with images only, GIFs filtered out and up to 10
                // selections, loading thumbnails and previews through Glide; results return under
                // IMAGE_REQUEST_CODE as "selectItems".
                VideoPicker.getInstance()
                        .setTitle("图片选择器")//设置标题
                        .showCamera(true)//显示拍照按钮
                        .showImage(true)//显示图片
                        .showVideo(false)//显示视频，，视频暂不可选
                        .filterGif(true)//过滤gif图片
                        .setMaxCount(10)//最大选择图片数量
                        .setSingleType(true)//图片视频不能同时选择
                        .setImagePaths(new ArrayList<String>())//保存上一次选择的记录
                        .setImageLoader(new ImageLoader() {    //自定义图片加载器
                            @Override
                            public void loadImage(ImageView imageView, String path) {
                                Glide.with(imageView.getContext())
                                        .load(path)
                                        .into(imageView);
                            }

                            @Override
                            public void loadPreImage(ImageView imageView, String path) {
                                Glide.with(imageView.getContext())
                                        .load(path)
                                        .into(imageView);
                            }

                            @Override
                            public void clearMemoryCache() {
                                //这里是清除缓存的方法
                                Glide.get(mContext).clearMemory();
                            }
                        })
                        .start(PersonalInfoV2Activity.this, IMAGE_REQUEST_CODE);//开始选择
            }
        });

        dialog.show();
        isActionSheetShow = true;
    }


    /**
     * Sends one profile field to the server behind a loading dialog. On success the change is
     * applied locally; on failure the server message is shown. value2 is only passed to the local
     * step.
     */
    private void saveUserData(final String key, final String value, final String value2) {
        mDialog.showLoadingDialog();
        // The two extra request arguments are always sent as empty strings.
        UserRequestApi.updateUserV3(key, value, "", "", new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage("修改失败，原因是：" + msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(UserInfoModel model) {
                mDialog.closeDialog();
                // The local update runs only after the server accepts the change, so the cache
                // never gets ahead of the server.
                savePreferenceNew(key, value, value2);
                mToast.showMessage("修改成功！", Toast.LENGTH_LONG);
            }
        });

    }

    /**
     * Applies a successful server update to local state by key. Only "imageUrl" has an action, and
     * nothing happens when no user is cached.
     */
    private void savePreferenceNew(String key, String value, String value2) {
        UserInfoModel model = UserPreferences.getUserInfo();
        if (model != null) {
            // Any key other than "imageUrl" returns with no local change.
            switch (key) {
                case "imageUrl":
                    handlePicUrlData(value);
                    return;
                default:
                    return;
            }
        }
    }

}
