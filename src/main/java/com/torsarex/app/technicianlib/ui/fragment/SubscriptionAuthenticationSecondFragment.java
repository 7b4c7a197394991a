/*
 * Runs the second step of a subscription-authentication form, which collects a nickname, a
 * certification name, an introduction, an avatar, a background image and a set of content
 * classification ids, and passes them to the host activity's saveData. On start it fills the form
 * from the user's existing subscription when there is one. A bottom sheet shows a three-level
 * classification tree in three linked adapters. Picks are tracked per session in hashNap and
 * copied into numberList on confirm. Chosen images are cropped or picked, then compressed and
 * uploaded on a worker thread, and the returned URLs land in imageUrl or backgroundUrl.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.ActionSheetDialog;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.BySubscibeIdModel;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.technicianlib.ui.adapter.ContentGenerationContentAdapter;
import com.torsarex.app.technicianlib.ui.adapter.ContentGenerationTypeAdapter;
import com.torsarex.app.technicianlib.ui.adapter.IdentityTypeAdapter;
import com.torsarex.app.technicianlib.ui.widgets.CenterImageSpan;
import com.torsarex.app.technicianlib.ui.widgets.OptimizationNestedScrollView;
import com.torsarex.app.technicianlib.ui.widgets.SimplifyBottomSheetDialog;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.utils.TechStatusBarUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.SelectDefaultAvatarActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.VideoPicker;

/**
 * Registers itself as the click listener for the form rows and as the TextWatcher that keeps the
 * introduction's character counter up to date.
 */
public class SubscriptionAuthenticationSecondFragment extends BaseLazyFragment implements View.OnClickListener, TextWatcher {


    private EditText nicknameEt;
    private EditText certificationNameEt;
    private SimpleDraweeView pictureSv; //头像
    /**
     * Crop output location, written by resizeImage and read back by saveImage when the
     * RESIZE_REQUEST_CODE result arrives, so the two must see the same value.
     */
    private Uri uritempFile;
    private SimpleDraweeView bgSv;//背景
    private EditText introduceEt;
    private TextView introduceNumberTv;
    private OptimizationNestedScrollView scrollView;
    private TextView typeTv;
    private SweetAlertDialog uploadDialog; //正在上传图片
    private ContentGenerationTypeAdapter typeAdapter;
    private IdentityTypeAdapter identityTypeAdapter;
    private ContentGenerationContentAdapter contentAdapter;
    /**
     * Maps a type classification id to the content ids picked under it during one bottom-sheet
     * session. It is replaced by an empty map when the sheet is dismissed or its delete icon is
     * tapped. Each reopening rebuilds it from numberList through addNumber(false, ...).
     */
    private HashMap<String, List<String>> hashNap;
    /**
     * Confirmed content classification ids: prefilled from the server, rebuilt from hashNap on
     * confirm, required to be non-empty before submitting, and sent as JSON.
     */
    private List<String> numberList;
    /**
     * Set only through newInstance; the scroll listener and the back row call it without a null
     * check, so the fragment must be built that way.
     */
    private SubscriptionAuthenticationFirstFragment.SubObserver mObserver;
    /**
     * Same value as Activity.RESULT_OK, which onActivityResult compares against.
     */
    public static final int RESULT_OK = -1;
    /**
     * These four request codes pick the onActivityResult branch for camera capture, gallery pick,
     * crop and default-avatar selection.
     */
    private static final int CAMERA_REQUEST_CODE = 200;
    private static final int IMAGE_REQUEST_CODE = 201;
    private static final int RESIZE_REQUEST_CODE = 202;
    private static final int DEFAULTAVATAR_REQUEST_CODE = 203;
    /**
     * Camera capture target, resolved inside the app file directory by getImageUri both when
     * launching the camera and when cropping its result.
     */
    private static final String IMAGE_FILE_NAME = "userheader.jpg";

    /**
     * Holds the path of the last saved and compressed crop.
     */
    private String headFilePath = "";

    /**
     * Request code for the background-image picker, kept apart from the 200–203 avatar codes.
     */
    private final int PHOTO_DATA = 50;
    /**
     * The background picker's last selection, handed back to the picker as preselection and
     * replaced by each new result.
     */
    private List<String> imageList = new ArrayList<>();
    private UserInfoModel userInfo;
    private String imageUrl = "";//头像的url
    private String backgroundUrl = "";//背景的url
    /**
     * Written on the upload worker thread and read in the Runnable it posts back.
     */
    private boolean isImageLoadSuccess = true; //图片是否上传成功
    /**
     * identityName of the identity whose types are shown in the sheet; addNumber applies its
     * three-item limit, and setNum its badge update, only when the given identity equals this.
     */
    private String parentId = "";

    /**
     * Bound to the looper of the thread that constructs the fragment; it receives the delayed
     * message from setNumP and recomputes every identity badge from the tree.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //HashMap<String,List<String>> map  人员的id，类型的id:内容的id.....
            for (int i = 0; i < identityTypeAdapter.getList().size(); i++) {//此处是人员的id//
                // Counts the selected third-level nodes under identity i across all its types; for
                // example, types with 1 and 2 selected items give the identity a number of 3.
                int x = 0;
                for (int j = 0; j < identityTypeAdapter.getList().get(i).getChildClassifys().size(); j++) {
                    for (int k = 0; k < identityTypeAdapter.getList().get(i).getChildClassifys().get(j).getChildClassifys().size(); k++) {
                        if (identityTypeAdapter.getList().get(i).getChildClassifys().get(j).getChildClassifys().get(k).getSelected()){
                            x=x+1;
                        }
                    }
                }
                identityTypeAdapter.getList().get(i).setNumber(x);
            }
            // Redraws the identity row so the recomputed counts show.
            identityTypeAdapter.notifyDataSetChanged();
        }

    };


    /**
     * The system recreates fragments through this constructor, which leaves mObserver unset.
     */
    public SubscriptionAuthenticationSecondFragment() {
        // Required empty public constructor
    }


    /**
     * Factory that attaches the observer before the fragment is shown; the scroll and back
     * callbacks depend on it.
     */
    public static SubscriptionAuthenticationSecondFragment newInstance(SubscriptionAuthenticationFirstFragment.SubObserver subObserver) {
        SubscriptionAuthenticationSecondFragment fragment = new SubscriptionAuthenticationSecondFragment();
        fragment.setObserver(subObserver);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_subscrip_second;
    }

    private void setObserver(SubscriptionAuthenticationFirstFragment.SubObserver mObserver) {
        this.mObserver = mObserver;
    }


    /**
     * Binds views and listeners. userInfo must be read before initData, because getSubscribeById
     * reads it straight away.
     */
    @Override
    protected void initViewsAndEvents() {
        certificationNameEt = (EditText) $(R.id.certification_name_et);
        // The hint is HTML: the prompt, then a smaller example line after a line break.
        certificationNameEt.setHint(Html.fromHtml("<font size='14px'>请输入认证名称</font><br><small>(例如，山东省立医院心内科主任医师)</small>"));
        // These five ids are the ones dispatched in onClick.
        $(R.id.generation_type_ll, this);
        $(R.id.choice_picture_ll, this);
        $(R.id.change_picture_tv, this);
        $(R.id.up_data_tv, this);
        $(R.id.last_tv, this);

        pictureSv = $(R.id.picture_sv);
        bgSv = $(R.id.bg_sv);
        typeTv = $(R.id.type_tv);
        introduceEt = (EditText) $(R.id.introduce_et);
        introduceEt.addTextChangedListener(this);
        introduceNumberTv = $(R.id.introduce_number_tv);
        nicknameEt = (EditText) $(R.id.nickname_et);
        scrollView = $(R.id.target2);
        userInfo = UserPreferences.getUserInfo();
        initData();
        // Forwards each vertical scroll offset to the observer, for example so the host can react
        // to how far the form has scrolled.
        scrollView.setOnScrollChangeListener(new OptimizationNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(OptimizationNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mObserver.onChangeY(scrollY);
            }
        });
        // Once the introduction is longer than 6 characters, the parent stops intercepting the
        // gesture from press to release or cancel, so the field can scroll its own text. Returning
        // false keeps the normal editing behaviour.
        introduceEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (introduceEt.length() > 6) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Creates empty selection containers before the request that may fill numberList.
     */
    private void initData() {
        hashNap = new HashMap<>();
        numberList = new ArrayList<>();
        getSubscribeById();
    }

    private void getSubscribeById() {
        // A subscribe id that is null, empty or "-1" counts as no existing subscription, and only
        // the profile avatar is shown.
        if (userInfo.getSubscribeId() != null && !userInfo.getSubscribeId().isEmpty() && !userInfo.getSubscribeId().equals("-1")) {
            // Token failures and request failures are ignored, so the fields stay empty and the
            // user fills them in by hand.
            TechnicianRequestApi.getBySubscibeId_v450(userInfo.getSubscribeId(), new BaseRequestApi.ResponseMoldel<BySubscibeIdModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int code, String error) {

                }

                @Override
                public void onSuccess(BySubscibeIdModel model) {
                    if (model != null && model.getResult() != null) {
                        nicknameEt.setText(model.getResult().getSubscribeNickname());
                        certificationNameEt.setText(model.getResult().getSubscribeName());
                        introduceEt.setText(model.getResult().getIntroduce());
                        // Replaces any local selection with the server's list; the label then
                        // shows the count, for example 4 ids show as 4 classes.
                        numberList.clear();
                        numberList.addAll(model.getResult().getClassifyIdList());
                        typeTv.setText("已选择" + numberList.size() + "类");
                        // The avatar display prefers the subscription image and falls back to the
                        // profile image. imageUrl still takes the subscription value even when it
                        // is empty, and that value is what gets submitted unless a new avatar is
                        // uploaded.
                        if (!TextUtils.isEmpty(model.getResult().getImageUrl())) {
                            ImageLoader.loadImage(pictureSv, model.getResult().getImageUrl());

                        } else {
                            ImageLoader.loadImage(pictureSv, userInfo.getImageUrl());

                        }
                        imageUrl = model.getResult().getImageUrl();
                        ImageLoader.loadImage(bgSv, model.getResult().getBackgroundUrl());
                        backgroundUrl = model.getResult().getBackgroundUrl();
                    }
                }
            });
        } else {
            ImageLoader.loadImage(pictureSv, userInfo.getImageUrl());
        }
    }


    /**
     * Builds a new sheet each time it opens, with new adapters stored in the fields that the
     * handler, addNumber, deleateNumber and setNum read. The tree is fetched after the views are
     * wired and arrives asynchronously.
     */
    public void showBottomSheetDialog(Context context, String type) {
        final SimplifyBottomSheetDialog bottomSheetDialog = new SimplifyBottomSheetDialog(context);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(R.layout.layout__bottom_generation_type_dialog);
        // The sheet's frame is made transparent so the layout's own rounded or styled background
        // shows through.
        FrameLayout bottomSheet = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);//找到BottomSheet
        bottomSheet.setBackgroundResource(android.R.color.transparent);//背景透明
        //获取BottomSheet的LayoutParams
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        //设置弹窗高度为屏幕高度的3/4
        params.height = getResources().getDisplayMetrics().heightPixels / 4 * 3;
        TextView tipsTv = bottomSheetDialog.findViewById(R.id.tips_tv);
        // The two leading spaces are placeholders; the first is covered by the centred tips icon
        // span over index 0 to 1.
        SpannableString ss = new SpannableString("  选择您的内容面向的对象");
        Drawable d = ContextCompat.getDrawable(mContext, R.drawable.tech_tips_p);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ss.setSpan(new CenterImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipsTv.setText(ss);

        View bottomView = bottomSheetDialog.findViewById(R.id.line_view_bottom);
        // A spacer at the bottom takes the navigation bar height and is hidden when that height is
        // 0, so the buttons are not covered.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            bottomView.getLayoutParams().height = TechStatusBarUtils.getNavigationBarHeightIfRoom(mContext);
            Log.e("height", "height:" + TechStatusBarUtils.getNavigationBarHeightIfRoom(mContext));
            if (TechStatusBarUtils.getNavigationBarHeightIfRoom(mContext) > 0) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        }
        // Drops this session's picks without touching numberList, so the label and the confirmed
        // list keep their earlier values.
        bottomSheetDialog.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hashNap = new HashMap<>();
                Log.e("sdfgh", "wertyu" + numberList.toString() + "6789:" + hashNap.size() + ":23456:" + hashNap.toString());
                bottomSheetDialog.cancel();
            }
        });
        // Confirm. It counts identities whose number is above 0 and refuses with an alert when
        // more than one has picks, leaving the sheet open. Otherwise it flattens every list in
        // hashNap into numberList; for example, {A:[a1,a2], B:[b1]} gives 3 ids in HashMap key
        // order.
        bottomSheetDialog.findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int y = 0;
                if (identityTypeAdapter != null) {
                    for (int i = 0; i < identityTypeAdapter.getList().size(); i++) {
                        if (identityTypeAdapter.getList().get(i).getNumber() > 0) {
                            y++;
                        }
                    }
                    Log.e("sdfgh", "wertyu" + "256789:" + hashNap.size() + ":23456:" + hashNap.toString() + "size:" + y);
                }
                if (y > 1) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "", "最多只能选择一个身份。", "center", "", "知道了", 18, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int position) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                numberList.clear();
                for (String key : hashNap.keySet()) {
                    List<String> id = hashNap.get(key);
                    for (String key1 : id) {
                        numberList.add(key1);
                    }
                }
                typeTv.setText("已选择" + numberList.size() + "类");
                Log.e("sdfgh", "wertyu2" + numberList.toString() + "56789:" + hashNap.size() + ":23456:" + hashNap.toString());

                // Cancelling also fires the dismiss listener, which clears hashNap; numberList
                // already holds the result.
                bottomSheetDialog.cancel();
            }
        });
        MultiStateView multiStateView = (MultiStateView) bottomSheetDialog.findViewById(R.id.multi_state_view);
        identityTypeAdapter = new IdentityTypeAdapter(mContext);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycle_identity);//人员id
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(identityTypeAdapter);
        identityTypeAdapter.notifyDataSetChanged();
        // Tapping an identity selects its first type, records it in parentId, shows its types and
        // shows the first type's contents. Any exception is logged and the lists stay as they
        // were.
        identityTypeAdapter.setContentGenerationTypeListener(new IdentityTypeAdapter.ContentGenerationTypeListener() {
            @Override
            public void onClickType(int position) {
                try {
                    if (identityTypeAdapter.getList().get(position).getChildClassifys() != null) {
                        if (identityTypeAdapter.getList().get(position).getChildClassifys().size() > 0) {
                            for (int i = 0; i < identityTypeAdapter.getList().get(position).getChildClassifys().size(); i++) {
                                if (i == 0) {
                                    identityTypeAdapter.getList().get(position).getChildClassifys().get(i).setSelected(true);
                                } else {
                                    identityTypeAdapter.getList().get(position).getChildClassifys().get(i).setSelected(false);
                                }
                            }
                        }
                        parentId = identityTypeAdapter.getList().get(position).getIdentityName();
                        typeAdapter.setList(identityTypeAdapter.getList().get(position).getChildClassifys());
                        typeAdapter.notifyDataSetChanged();
                        if (identityTypeAdapter.getList().get(position).getChildClassifys() != null && identityTypeAdapter.getList().get(position).getChildClassifys().size() > 0) {
                            contentAdapter.setList(identityTypeAdapter.getList().get(position).getChildClassifys().get(0).getChildClassifys());
                            contentAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Created after the identity listener is registered, which is fine because that listener
        // only runs on a user tap, when the field is already set.
        typeAdapter = new ContentGenerationTypeAdapter(mContext);
        typeAdapter.setRedNumber(hashNap);
        identityTypeAdapter.notifyDataSetChanged();
        // The error view retries: it shows loading and fetches again, reading contentAdapter from
        // the field at tap time.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getModuleClassifyList_v450(typeAdapter, contentAdapter, identityTypeAdapter, multiStateView);
            }
        });
        RecyclerView mRecyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycle_view);//类型id
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(typeAdapter);
        // A type with no children is ignored. Otherwise only the tapped type is marked selected
        // and its children become the content list.
        typeAdapter.setContentGenerationTypeListener(new ContentGenerationTypeAdapter.ContentGenerationTypeListener() {
            @Override
            public void onClickType(int position) {
                try {
                    if (typeAdapter.getList().get(position).getChildClassifys() != null && typeAdapter.getList().get(position).getChildClassifys().size() > 0) {
                        for (int i = 0; i < typeAdapter.getList().size(); i++) {
                            if (i == position) {
                                typeAdapter.getList().get(i).setSelected(true);
                            } else {
                                typeAdapter.getList().get(i).setSelected(false);
                            }
                        }//rid2(内容数据)
                        typeAdapter.setList(typeAdapter.getList());
                        typeAdapter.notifyDataSetChanged();

                        contentAdapter.setList(typeAdapter.getList().get(position).getChildClassifys());
                        contentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        contentAdapter = new ContentGenerationContentAdapter(mContext);
        RecyclerView mSubRecyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.sub_recycle_view);//内容id
        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSubRecyclerView.setAdapter(contentAdapter);
        // Tapping a selected item removes it and returns false. Tapping an unselected item returns
        // addNumber's verdict, which is false once the identity's limit is reached. Keys are the
        // selected identity's name and the selected type's classifyId.
        contentAdapter.setContentGenerationContentListener(new ContentGenerationContentAdapter.ContentGenerationContentListener() {
            @Override
            public boolean onClickContent(int position) {//点击数据
                TreeListForSubscribe2Model.TreeListForSubscribeList typeFiveModel = contentAdapter.getList().get(position);
                if (typeFiveModel.getSelected()) {
                    deleateNumber(identityTypeAdapter.getList().get(identityTypeAdapter.getSelectedPosition()).getIdentityName(), typeAdapter.getList().get(typeAdapter.getSelectedPosition()).getClassifyId(), typeFiveModel.getClassifyId());
                    return false;
                } else {
                    return addNumber(true, identityTypeAdapter.getList().get(identityTypeAdapter.getSelectedPosition()).getIdentityName(), typeAdapter.getList().get(typeAdapter.getSelectedPosition()).getClassifyId(), typeFiveModel.getClassifyId());
                }
            }
        });

        // The tree request starts before the sheet is shown; its callback fills all three
        // adapters.
        getModuleClassifyList_v450(typeAdapter, contentAdapter, identityTypeAdapter, multiStateView);
        bottomSheetDialog.show();
        // Clearing here means every opening starts empty and rebuilds from numberList, so
        // uncommitted picks never carry over.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hashNap = new HashMap<>();
            }
        });
        // Back dismisses the sheet on its first key event only; returning false still lets the
        // dialog see the key.
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    bottomSheetDialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Adds one content id under a type unless the limit applies. For the identity in parentId, the
     * loop sums the types' numbers, sets the identity badge to the running sum plus 1, capped at
     * 3, and rejects once the sum passes 2. For example, type counts 1, 1 and 1 reach 3 at the
     * third type, and the method returns false with a toast when isShow is true.
     */
    private boolean addNumber(boolean isShow, String identity, String type, String content) {
        Log.e("identify", "----:" + parentId + "-" + identity);

        if (parentId.equals(identity)) {
            int x = 0;
            for (int i = 0; i < typeAdapter.getList().size(); i++) {
                x = x + typeAdapter.getList().get(i).getNumber();
                if (x >= 3) {
                    identityTypeAdapter.setRedNumbers(identity, 3);
                } else {
                    identityTypeAdapter.setRedNumbers(identity, x + 1);
                }
                if (x > 2) {
                    if (isShow) mToast.showMessage("最多选择3个", Toast.LENGTH_SHORT);
                    return false;
                }
            }
        }
        // Existing type lists gain the id only if it is absent, so a repeated pick is not counted
        // twice; an unseen type gets a new single-item list. The adapter is handed the map again
        // in both cases.
        if (hashNap.keySet().contains(type)) {
            List<String> value = hashNap.get(type);
            if (value.contains(content)) {
            } else {
                value.add(content);
            }
            hashNap.put(type, value);
            typeAdapter.setRedNumber(hashNap);
        } else {
            List<String> value = new ArrayList<>();
            value.add(content);
            hashNap.put(type, value);
            typeAdapter.setRedNumber(hashNap);
        }
        return true;
    }

    /**
     * Removes the id from the list stored under the currently selected type's classifyId, not
     * under the type argument, then updates the identity badge.
     */
    private void deleateNumber(String identity, String type, String content) {
        if (typeAdapter != null) {
            hashNap.get(typeAdapter.getList().get(typeAdapter.getSelectedPosition()).getClassifyId()).remove(content);
            typeAdapter.setRedNumber(hashNap);
            setNum(identity);
        }
    }

    /**
     * For the current identity, sets the badge to the sum of type numbers minus 1; for example,
     * counts 2 and 1 give 3, so the badge becomes 2.
     */
    private void setNum(String identity) {
        if (parentId.equals(identity)) {
            int x = 0;
            for (int i = 0; i < typeAdapter.getList().size(); i++) {
                x += typeAdapter.getList().get(i).getNumber();
            }
            identityTypeAdapter.setRedNumbers(identity, x - 1);
            Log.e("num", "num311111:" + x);
        }
    }

    /**
     * The parameters shadow the fields of the same names. The request always asks for the
     * classification tree under the fixed id "919", and a failure switches the sheet to its error
     * view for retry.
     */
    private void getModuleClassifyList_v450(ContentGenerationTypeAdapter typeAdapter, ContentGenerationContentAdapter contentAdapter, IdentityTypeAdapter typeOneAdapter, MultiStateView multiStateView) {
        TechnicianRequestApi.getModuleClassifyList_v450("919", new BaseRequestApi.ResponseMoldel<TreeListForSubscribe2Model>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String error) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(TreeListForSubscribe2Model model) {
                try {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // Loads the tree, marks every third-level node whose id is in numberList and
                    // re-registers it through addNumber(false, ...) so hashNap is rebuilt without
                    // toasts. The limit check there compares against parentId as it stood before
                    // this load.
                    if (model != null && model.getResult() != null) {
                        typeOneAdapter.setList(model.getResult());
                        for (TreeListForSubscribe2Model.TreeListForSubscribeList typeOneModel : typeOneAdapter.getList()) {
                            for (TreeListForSubscribe2Model.TreeListForSubscribeList typeTwoModel : typeOneModel.getChildClassifys()) {
                                for (TreeListForSubscribe2Model.TreeListForSubscribeList typeThreeModel : typeTwoModel.getChildClassifys()) {
                                    if (numberList.contains(typeThreeModel.getClassifyId())) {
                                        typeThreeModel.setSelected(true);
                                        addNumber(false, typeOneModel.getIdentityName(), typeTwoModel.getClassifyId(), typeThreeModel.getClassifyId());
                                    } else {
                                        typeThreeModel.setSelected(false);
                                    }
                                }
                            }
                        }
                        // By default the first identity, its first type and that type's contents
                        // are shown.
                        if (typeOneAdapter.getList().size() > 0) {
                            if (typeOneAdapter.getList().get(0) != null && typeOneAdapter.getList().get(0).getChildClassifys() != null && typeOneAdapter.getList().get(0).getChildClassifys().size() > 0) {
                                typeOneAdapter.getList().get(0).getChildClassifys().get(0).setSelected(true);
                            }
                            parentId = typeOneAdapter.getList().get(0).getIdentityName();
                            typeAdapter.setList(typeOneAdapter.getList().get(0).getChildClassifys());
                        }
                        // With an empty result this get(0) throws, the catch below logs it, and
                        // setNumP is not reached.
                        if (typeOneAdapter.getList().get(0) != null && typeOneAdapter.getList().get(0).getChildClassifys() != null && typeOneAdapter.getList().get(0).getChildClassifys().size() > 0) {
                            contentAdapter.setList(typeOneAdapter.getList().get(0).getChildClassifys().get(0).getChildClassifys());
                        }

                        // Badge counts are recomputed one second later through the handler.
                        setNumP();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it only sends a message; the handler does
     * the adapter work on its looper. Cancelling the timer after the one-shot run ends that
     * thread.
     */
    private void setNumP() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                handler.sendEmptyMessage(1);
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * Background-image permission chain: type 3 with storage, once granted, asks for the camera as
     * type 2, and that grant opens a single-image picker whose result comes back as PHOTO_DATA. A
     * denial with "don't ask again" shows the settings dialog.
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionsType == 2) {
                                VideoPicker.getInstance()
                                        .setTitle("图片选择器")
                                        .showCamera(true)
                                        .showImage(true)
                                        .showVideo(false)
                                        .filterGif(true)
                                        .setMaxCount(1)
                                        .setSingleType(true)
                                        .setImagePaths((ArrayList<String>) imageList)
                                        .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                            @Override
                                            public void loadImage(ImageView imageView, String imgUrl) {
                                                Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                            }

                                            @Override
                                            public void loadPreImage(ImageView imageView, String imgUrl) {
                                                Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                            }

                                            @Override
                                            public void clearMemoryCache() {
                                                Glide.get(mContext).clearMemory();
                                            }
                                        })
                                        .start(getActivity(), PHOTO_DATA);
                            } else if (permissionsType == 3) {
                                testRequestEach(2, Manifest.permission.CAMERA);
                            }
                        } else {
                            //如果是不再询问, 弹框提示
                            if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionsCommonUtils.showNormalDialog(getActivity(), permissionsType);
                            }
                        }
                    }
                });
    }

    /**
     * Same permission chain as testRequestEach, but it ends in the avatar action sheet instead of
     * the picker.
     */
    public void headerRequestEach(final int permissionsType, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionsType == 2) {
                                showActionSheetDialog();
                            } else if (permissionsType == 3) {
                                headerRequestEach(2, Manifest.permission.CAMERA);
                            }
                        } else {
                            //如果是不再询问, 弹框提示
                            if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionsCommonUtils.showNormalDialog(getActivity(), permissionsType);
                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(View mView) {
        // Dispatches the five rows registered in initViewsAndEvents.
        int id = mView.getId();
        if (id == R.id.generation_type_ll) {
            showBottomSheetDialog(mContext, "");
        } else if (id == R.id.choice_picture_ll) {
            // A permission-explanation dialog comes first; only choice 1 starts the
            // storage-then-camera request chain.
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int positions) {
                    if (positions == 1) {
                        headerRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });
        } else if (id == R.id.change_picture_tv) {
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int positions) {
                    if (positions == 1) {
                        testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });
        } else if (id == R.id.up_data_tv) {
            // Checks run in order nickname, certification name, classifications, and the first
            // failure shows a toast and stops. Images are not required.
            if (TextUtils.isEmpty(nicknameEt.getText().toString().trim())) {
                mToast.showMessage("请填写认证昵称", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(certificationNameEt.getText().toString().trim())) {
                mToast.showMessage("请填写认证名称", Toast.LENGTH_SHORT);
                return;
            }
            if (numberList.isEmpty()) {
                mToast.showMessage("请填写内容产生类型", Toast.LENGTH_SHORT);
                return;
            }
            // Sends whatever URLs are stored, which may still be empty if an upload is running or
            // failed.
            addSubscribeForAttestation(imageUrl, backgroundUrl);
        } else if (id == R.id.last_tv) {
            // Returns to the first step and resets this page's scroll so it opens at the top next
            // time.
            mObserver.onChange(0);
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * flag true means avatar, false means background. A local path is compressed and uploaded on a
     * new thread, and the returned URL is stored when it arrives. A path already holding an http
     * or https URL is stored as is.
     */
    public void actionSubmit(final Boolean flag, final String imgPath) {
        if (!imgPath.contains("http://") && !imgPath.contains("https://")) {
            // Closes any earlier progress dialog so only one is showing.
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText("上传图片中...");
            uploadDialog.show();
            new Thread() {
                public void run() {
                    // Upload is a blocking call, hence the worker thread; the compressed temporary
                    // file is deleted once the upload returns, whatever the result.
                    File file = CompressImageUtil.compressImage(new File(imgPath));
                    ListImageModel listImageModel = UserRequestApi.uploadImage(file.getAbsolutePath());
                    file.delete();
                    if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {//上传成功回调
                        // Only the first returned image is used; the URL field is assigned on the
                        // worker thread before the UI post reads it.
                        String url = listImageModel.getImageList().get(0).getImageurl();
                        isImageLoadSuccess = true;
                        if (flag) {
                            imageUrl = url;
                        } else {
                            backgroundUrl = url;
                        }
                    } else {
                        isImageLoadSuccess = false;
                        // Failure is reported through the base class's mHandler and the method
                        // returns, so the success post below is skipped.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                uploadDialog.dismiss();
                            }
                        });
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.dismiss();
                            if (isImageLoadSuccess) {
                                if (flag) {//头像回调
                                    ImageLoader.loadImage(pictureSv, imageUrl);
                                } else {
                                    ImageLoader.loadImage(bgSv, backgroundUrl);
                                }
                            } else {
                                mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }.start();
        } else {
            // A remote URL needs no upload, for example a default avatar chosen in
            // SelectDefaultAvatarActivity.
            if (flag) {
                this.imageUrl = imgPath;
            } else {
                this.backgroundUrl = imgPath;
            }
            if (flag && TextUtils.isEmpty(backgroundUrl)) {
            } else if (flag && !backgroundUrl.contains("http")) {
            } else if (!flag && TextUtils.isEmpty(imageUrl)) {
            } else if (!flag && !imageUrl.contains("http")) {
            }
        }
    }

    /**
     * Gathers the trimmed texts, numberList as JSON (for example ["12","15"]) and both image URLs
     * for the host's saveData. The host must be SubscriptionAuthenticationActivity, or the cast
     * throws.
     */
    private void addSubscribeForAttestation(String icoUrl, String vsUrl) {
        userInfo = UserPreferences.getUserInfo();
        String classIds = "";
        for (String classId : numberList) {
            // Each id gets a leading comma, so ids 12 and 15 build ",12,15".
            classIds += "," + classId;

        }
        String imageUrlList = "";
        if (userInfo != null && userInfo.getActiveImg() != null) {
            for (String imageUrl : userInfo.getActiveImg()) {
                imageUrlList += "," + imageUrl;
            }
        }
        ((SubscriptionAuthenticationActivity) getActivity()).saveData(nicknameEt.getText().toString().trim()
                , certificationNameEt.getText().toString().trim(), introduceEt.getText().toString().trim(),
                new Gson().toJson(numberList), icoUrl, vsUrl);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a user cancel, is ignored in all branches.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // The chosen background is shown from the local file at once, then uploaded.
                case PHOTO_DATA:
                    //获取压缩后的图片
                    List<String> list = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (list != null && list.size() > 0) {
                        imageList.addAll(list);
                    }
                    if (!imageList.isEmpty()) {
                        ImageLoader.loadFile(bgSv, imageList.get(0));
                        actionSubmit(false, imageList.get(0));
                    }
                    break;
                // The camera wrote to IMAGE_FILE_NAME, so the same URI from getImageUri is passed
                // to the cropper.
                case CAMERA_REQUEST_CODE://拍照
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否可用
                        resizeImage(getImageUri(IMAGE_FILE_NAME));//裁剪
                    } else {
                        Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                    break;
                // On API 24 and above, file URIs handed to another app throw
                // FileUriExposedException, so the picked file is wrapped in a FileProvider content
                // URI.
                case IMAGE_REQUEST_CODE://相册选中照片后
                    List<String> selectItems = null;
                    if (data != null) {
                        selectItems = data.getStringArrayListExtra("selectItems");
                    }
                    if (selectItems != null && selectItems.size() > 0) {
                        String imgPath = selectItems.get(0);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.torsarex.app.haoyigong.fileProvider", new File(imgPath));
                        } else {
                            uri = Uri.fromFile(new File(imgPath));
                        }
                        Log.e("file", "file2:" + uri);
                        resizeImage(uri);
                    }
                    break;
                // The crop result is read from uritempFile, not from data; data only has to be
                // non-null. The saved path is then displayed and uploaded.
                case RESIZE_REQUEST_CODE://裁剪照片
                    if (data != null) {
                        String path = saveImage(data);//保存裁剪后的照片
                        headFilePath = path;
                        showPicture(path);
                    }

                    break;
                // The default avatar comes back as a URL, which showPicture loads remotely and
                // actionSubmit stores without uploading.
                case DEFAULTAVATAR_REQUEST_CODE:
                    if (data != null) {
                        String defaultAvatarUrl = data.getStringExtra("defaultAvatarUrl");
                        showPicture(defaultAvatarUrl);
                    }
                    break;
            }
        }
    }

    /**
     * A path containing "http" loads remotely, anything else as a file. An empty path, which means
     * the save failed, is never uploaded.
     */
    private void showPicture(String path) {
        Log.e("tag", "taga:" + path);
        if (path.contains("http")) {
            ImageLoader.loadImage(pictureSv, path);
        } else {
            ImageLoader.loadFile(pictureSv, path);
        }
        if (!TextUtils.isEmpty(path)) {
            actionSubmit(true, path);
        }

    }

    /**
     * Decodes the crop output, writes it as a JPEG through saveLocalPic, then compresses it. It
     * returns "" when the file is missing or the write fails; a bitmap that fails to decode makes
     * saveLocalPic's compress throw inside its catch, which also yields "".
     */
    private String saveImage(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            InputStream inputStream = null;
            try {
                inputStream = getActivity().getContentResolver().openInputStream(uritempFile);
                bitmap = BitmapFactory.decodeStream(inputStream);
                String path = saveLocalPic(bitmap);
                if (TextUtils.isEmpty(path)) {
                    return "";
                }
                File file = CompressImageUtil.compressImage(new File(path));
                return file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    private String saveLocalPic(Bitmap bitmap) {
        // A single fixed temporary name, so each call overwrites the previous crop.
        String path = BaseAppConstants.getFileDir() + "/temporary_picture.jpg";
        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 90. If writing fails the stream is closed, and an empty string is
            // returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return "";
        }

        return path;
    }

    /**
     * 照片裁剪
     *
     * @param uri
     */
    public void resizeImage(Uri uri) {
        // Asks a crop activity for a 1:1 square. With return-data false, the result is written to
        // uritempFile instead of being returned in the intent. The read grant lets the cropper
        // open FileProvider content URIs.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //设置裁剪
        intent.putExtra("crop", "true");
        //aspectX,aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //是否返回bitmap对象
        intent.putExtra("return-data", false);
        //裁剪后图片的输出路径
        uritempFile = Uri.parse("file://" + "/" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        Log.e("file", "file:" + uritempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * Converts milliseconds to seconds by dropping the last three digits of the decimal string;
     * 1500000000123 becomes 1500000000. A null date, or a millisecond string of 3 or fewer
     * characters, returns 0. A seconds value above Integer.MAX_VALUE makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int getSecondTimestamp(Date date) {
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * Stops a second action sheet from opening; it is cleared on cancel, on the cancel button and
     * when any item is chosen.
     */
    private boolean isActionSheetShow = false;

    /**
     * 带取消事件的显示底部按钮
     */
    private void showActionSheetDialog() {
        if (isActionSheetShow) return;
        // The sheet can be cancelled with back, but not by touching outside it.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isActionSheetShow = false;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isActionSheetShow = false;
            }
        });
        dialog.addSheetItem("选择默认头像", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        isActionSheetShow = false;
                        // The chosen default avatar comes back under DEFAULTAVATAR_REQUEST_CODE as
                        // a URL extra.
                        SelectDefaultAvatarActivity.actionStart(getActivity(), DEFAULTAVATAR_REQUEST_CODE);
                    }
                });
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        isActionSheetShow = false;
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // The photo is written to the same URI that the CAMERA_REQUEST_CODE
                            // branch later crops.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri(IMAGE_FILE_NAME));
                            intent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 0);
                            startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "请插入sd卡", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        isActionSheetShow = false;
                        // A fresh empty preselection each time; the single picked image returns
                        // under IMAGE_REQUEST_CODE and then goes to the cropper.
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(1)
                                .setSingleType(true)
                                .setImagePaths(new ArrayList<String>())
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start(getActivity(), IMAGE_REQUEST_CODE);
                    }
                });
        dialog.show();
        // Set after show, so a fast second tap before this line could still open another sheet.
        isActionSheetShow = true;

    }

    //获取照片文件的Uri
    public Uri getImageUri(String fileName) {
        //创建文件夹
        File file = new File(BaseAppConstants.getFileDir());
        // The directory must exist before the camera or the cropper writes into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri muri;
        // On API 24 and above a content URI is returned, because file URIs cannot be shared with
        // the camera app there.
        if (Build.VERSION.SDK_INT >= 24) {
            muri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.torsarex.app.haoyigong.fileProvider", new File(BaseAppConstants.getFileDir(), fileName));
        } else {
            muri = Uri.fromFile(new File(BaseAppConstants.getFileDir(), fileName));
        }
        return muri;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 200; for example, 57 characters show as "57/200". This
        // counter does not enforce the limit itself.
        introduceNumberTv.setText(s.length() + "/200");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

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

}
