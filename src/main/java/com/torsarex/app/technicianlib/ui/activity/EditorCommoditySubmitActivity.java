/*
 * Lets the user choose which identity codes (1, 2, 3, 4, 6 or 7) a showcase item is listed under,
 * set its main image and toggle tags, then save it as a draft or submit it for review.
 * getBundleExtras seeds the item id, identity codes, image URL and tag ids from the caller, and
 * initViewsAndEvents sizes the identity buttons and starts two requests: one hides identity
 * buttons the server does not offer and then reapplies the preselected codes, the other loads the
 * tag list and marks tags already in tagIds. Picking an image chains a storage then a camera
 * permission request into a single-image picker, and actionSubmit uploads the chosen file on a
 * worker thread and stores the returned URL in shopwindowUrl. identities, tagIds and shopwindowUrl
 * are the shared state that the buttons change and the draft and submit requests send.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.adapter.CommonLabelAdapter;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.help.UserHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonResultStringModule;
import com.galtatec.common.module.CommonSubscribeTagModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.EditorDetailsModel;
import com.torsarex.app.technicianlib.ui.widgets.AutoLineFeedLayoutManager;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;

/**
 * 商品橱窗发布
 *
 */
public class EditorCommoditySubmitActivity extends BaseActivity {

    /**
     * One toggle button per identity code; each button's selected state is kept in step with the
     * identities list by setViewSelected.
     */
    private TextView tv_workers;
    private TextView tv_technology;
    private TextView tv_physician;
    private TextView tv_construction;
    private TextView tv_enterprise;
    private TextView tv_association;
    private SimpleDraweeView sdv_img;
    private RecyclerView label_view;
    /**
     * Holds labelList, so changes made to that list's entries appear after setList is called.
     */
    private CommonLabelAdapter commonLabelAdapter;
    private LinearLayout include_img_bg;
    private TextView tv_img_replace;
    private TextView tv_add_label;
    private TextView editor_bottom_left;
    private TextView editor_bottom_right;

    /**
     * Item id from the extras, passed unchanged to saveDraftDetail and submitAudit.
     */
    private String id_2="";
    /**
     * Main image URL. Empty means no image yet, which blocks submitting. It is set from the
     * extras, by a finished upload in actionSubmit, or directly when actionSubmit gets a path that
     * is already http or https.
     */
    private String shopwindowUrl="";
    /**
     * Selected identity codes as strings such as "1" or "6", toggled by setViewSelected and sent
     * with the draft or submit request.
     */
    private List<String> identities=new ArrayList<>();
    /**
     * Ids of the selected tags, toggled by the label adapter callback and used to mark tags
     * whenever the tag list is reloaded.
     */
    private List<String> tagIds = new ArrayList<>();
    /**
     * Tag entries shown by commonLabelAdapter; each entry's select flag mirrors whether its tag id
     * is in tagIds.
     */
    private List<CommonSubscribeTagModule.ResultBean> labelList=new ArrayList<>();
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The list values replace the empty lists declared above, so the activity must be started
        // with all four keys set for the later list calls to work.
        id_2=extras.getString("id");
        identities=extras.getStringArrayList("identities");
        shopwindowUrl=extras.getString("shopwindowUrl");
        tagIds=extras.getStringArrayList("tagIds");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_editor_commondity_submit;
    }

    @Override
    protected void initViewsAndEvents() {
        // initTitleBar and mTitleBarView come from BaseActivity; the title is left empty here.
        initTitleBar("",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician,R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        Log.e("submit","商品橱窗："+id_2);
        Log.e("submit","商品橱窗："+identities.toString());
        Log.e("submit","商品橱窗："+shopwindowUrl);
        Log.e("submit","商品橱窗："+tagIds.toString());


        // Must run before the layout code below, because it assigns the view fields that code
        // reads.
        findViewId();
        LinearLayout.LayoutParams para_tv_workers;
        para_tv_workers = (LinearLayout.LayoutParams) tv_workers.getLayoutParams();
        // A fixed 35 dp height; at a density of 3.0, dpToPx returns 105 px.
        para_tv_workers.height = dpToPx(35);
        // The first five identity buttons share the display width minus 50 dp in four equal parts.
        // If dip2px gives 150 px for 50 dp on a 1080 px wide display, each button is (1080 - 150)
        // / 4 = 232 px, and the integer division drops the remainder.
        para_tv_workers.width=(DensityUtils.getDisplayWidth(mContext)-DensityUtils.dip2px(mContext, 50f))/4;
        tv_workers.setLayoutParams(para_tv_workers);

        LinearLayout.LayoutParams para_tv_technology;
        para_tv_technology = (LinearLayout.LayoutParams) tv_technology.getLayoutParams();
        para_tv_technology.height = dpToPx(35);
        para_tv_technology.width=(DensityUtils.getDisplayWidth(mContext)-DensityUtils.dip2px(mContext, 50f))/4;
        tv_technology.setLayoutParams(para_tv_technology);

        LinearLayout.LayoutParams para_tv_doctor;
        para_tv_doctor = (LinearLayout.LayoutParams) tv_physician.getLayoutParams();
        para_tv_doctor.height = dpToPx(35);
        para_tv_doctor.width=(DensityUtils.getDisplayWidth(mContext)-DensityUtils.dip2px(mContext, 50f))/4;
        tv_physician.setLayoutParams(para_tv_doctor);

        LinearLayout.LayoutParams para_tv_construction;
        para_tv_construction = (LinearLayout.LayoutParams) tv_construction.getLayoutParams();
        para_tv_construction.height = dpToPx(35);
        para_tv_construction.width=(DensityUtils.getDisplayWidth(mContext)-DensityUtils.dip2px(mContext, 50f))/4;
        tv_construction.setLayoutParams(para_tv_construction);

        LinearLayout.LayoutParams para_tv_enterprise;
        para_tv_enterprise = (LinearLayout.LayoutParams) tv_enterprise.getLayoutParams();
        para_tv_enterprise.height = dpToPx(35);
        para_tv_enterprise.width=(DensityUtils.getDisplayWidth(mContext)-DensityUtils.dip2px(mContext, 50f))/4;
        tv_enterprise.setLayoutParams(para_tv_enterprise);

        LinearLayout.LayoutParams para_tv_association;
        para_tv_association = (LinearLayout.LayoutParams) tv_association.getLayoutParams();
        para_tv_association.height = dpToPx(35);
        // The association button gets a fixed 123 dp width instead of a quarter share.
        para_tv_association.width=DensityUtils.dip2px(mContext, 123f);
        tv_association.setLayoutParams(para_tv_association);

        // The callback of this request calls setIdentities, which is where the identity codes
        // passed in are first shown as selected buttons.
        getSubScribeIdentitys();

        // With no image URL the empty placeholder is shown; otherwise the existing image is loaded
        // and the replace hint is shown instead.
        if(TextUtils.isEmpty(shopwindowUrl)){
            include_img_bg.setVisibility(View.VISIBLE);
            tv_img_replace.setVisibility(View.GONE);
        }else{
            ImageLoader.loadImage(sdv_img,shopwindowUrl);
            include_img_bg.setVisibility(View.GONE);
            tv_img_replace.setVisibility(View.VISIBLE);
        }


        getSubscribeTagList();

    }


    /**
     * Clears every button and then selects the button for each stored code. Because every button
     * starts deselected, setViewSelected always takes its selecting branch here, and its contains
     * check stops the code from being added to the list again. Integer.parseInt throws on a code
     * that is not a number, and a number outside the switch, such as 5, changes nothing.
     */
    private void setIdentities(){
//        1：技师
//        2：大国工匠推荐
//        3：医者名人堂发布者
//        4：工前服务-施工方选择
//        6：企业账户（服务商品、新闻发布）
//        7：协会账户（服务商品、新闻发布）
        setFalseSelected();
        // An empty list leaves every button deselected.
        if(!identities.isEmpty()){
            for(int i=0;i<identities.size();i++){
                setViewSelected(Integer.parseInt(identities.get(i)));
            }
        }
    }

    /**
     * Toggles the button for one code: an unselected button is selected and its code is added if
     * it is missing, and a selected button is deselected and its code removed. Any code other than
     * 1, 2, 3, 4, 6 or 7 skips the switch, but the submit background is still refreshed
     * afterwards.
     */
    private void setViewSelected(int idnetity){
        switch (idnetity){
            case 1:
                if(!tv_workers.isSelected()){
                    tv_workers.setSelected(true);
                    if(!identities.contains("1")){
                        identities.add("1");
                    }
                }else{
                    tv_workers.setSelected(false);
                    identities.remove("1");
                }
                break;
            case 2:
                if(!tv_technology.isSelected()){
                    tv_technology.setSelected(true);
                    if(!identities.contains("2")){
                        identities.add("2");
                    }
                }else{
                    tv_technology.setSelected(false);
                    identities.remove("2");
                }
                break;
            case 3:
                if(!tv_physician.isSelected()){
                    tv_physician.setSelected(true);
                    if(!identities.contains("3")){
                        identities.add("3");
                    }
                }else{
                    tv_physician.setSelected(false);
                    identities.remove("3");
                }
                break;
            case 4:
                if(!tv_construction.isSelected()){
                    tv_construction.setSelected(true);
                    if(!identities.contains("4")){
                        identities.add("4");
                    }
                }else{
                    tv_construction.setSelected(false);
                    identities.remove("4");
                }
                break;
            case 6:
                if(!tv_enterprise.isSelected()){
                    tv_enterprise.setSelected(true);
                    if(!identities.contains("6")){
                        identities.add("6");
                    }
                }else{
                    tv_enterprise.setSelected(false);
                    identities.remove("6");
                }
                break;
            case 7:
                if(!tv_association.isSelected()){
                    tv_association.setSelected(true);
                    if(!identities.contains("7")){
                        identities.add("7");
                    }
                }else{
                    tv_association.setSelected(false);
                    identities.remove("7");
                }
                break;
        }

        // Runs after every toggle, so the submit button's look always follows the current
        // identities list.
        setSubmitTextBg();
    }


    /**
     * Resets all six identity buttons to the 35 dp height and the deselected state. Widths set in
     * initViewsAndEvents are left as they are.
     */
    private void setFalseSelected(){
        LinearLayout.LayoutParams para_tv;
        para_tv = (LinearLayout.LayoutParams) tv_workers.getLayoutParams();
        para_tv.height = dpToPx(35);
        tv_workers.setLayoutParams(para_tv);
        tv_workers.setSelected(false);

        para_tv = (LinearLayout.LayoutParams) tv_technology.getLayoutParams();
        para_tv.height = dpToPx(35);
        tv_technology.setLayoutParams(para_tv);
        tv_technology.setSelected(false);

        para_tv = (LinearLayout.LayoutParams) tv_physician.getLayoutParams();
        para_tv.height = dpToPx(35);
        tv_physician.setLayoutParams(para_tv);
        tv_physician.setSelected(false);

        para_tv = (LinearLayout.LayoutParams) tv_construction.getLayoutParams();
        para_tv.height = dpToPx(35);
        tv_construction.setLayoutParams(para_tv);
        tv_construction.setSelected(false);

        para_tv = (LinearLayout.LayoutParams) tv_enterprise.getLayoutParams();
        para_tv.height = dpToPx(35);
        tv_enterprise.setLayoutParams(para_tv);
        tv_enterprise.setSelected(false);

        para_tv = (LinearLayout.LayoutParams) tv_association.getLayoutParams();
        para_tv.height = dpToPx(35);
        tv_association.setLayoutParams(para_tv);
        tv_association.setSelected(false);
    }

    /**
     * The first background is used only when at least one identity is chosen and an image URL is
     * set; otherwise the "2" variant is used. It does not check the one-identity limit that the
     * submit click enforces.
     */
    private void setSubmitTextBg(){
        if(!identities.isEmpty() && !TextUtils.isEmpty(shopwindowUrl)){
            editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue);
        }else{
            editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue2);
        }
    }


    /**
     * The six identity buttons, the image, the label style row, the add-label text and both bottom
     * buttons are all given the shared onClick listener; label_view, include_img_bg and
     * tv_img_replace get none.
     */
    private void findViewId(){
        tv_workers=(TextView) $(R.id.tv_workers,onClick);
        tv_technology=(TextView) $(R.id.tv_technology,onClick);
        tv_physician=(TextView) $(R.id.tv_physician,onClick);
        tv_construction=(TextView) $(R.id.tv_construction,onClick);
        tv_enterprise=(TextView) $(R.id.tv_enterprise,onClick);
        tv_association=(TextView) $(R.id.tv_association,onClick);
        sdv_img=(SimpleDraweeView) $(R.id.sdv_img_window,onClick);
        $(R.id.ll_watch_label_style,onClick);
        label_view = (RecyclerView) $(R.id.label_view);
        include_img_bg=(LinearLayout) $(R.id.include_img_bg);
        tv_img_replace=(TextView) $(R.id.tv_img_replace);
        tv_add_label=(TextView) $(R.id.tv_add_label,onClick);
        editor_bottom_left=(TextView) $(R.id.editor_bottom_left,onClick);
        editor_bottom_right=(TextView) $(R.id.editor_bottom_right,onClick);

        commonLabelAdapter=new CommonLabelAdapter(mContext,labelList);
        // label_view is given an AutoLineFeedLayoutManager and the adapter built on labelList.
        label_view.setLayoutManager(new AutoLineFeedLayoutManager());
        label_view.setAdapter(commonLabelAdapter);
        // The id argument is compared against tag ids. Each matching entry has its select flag
        // flipped, and its tag id is removed from tagIds if present or added if absent, so entry
        // and list stay in step.
        commonLabelAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int label, String content, boolean isCheck, Object list) {
                for(int i=0;i<labelList.size();i++){
                    if(labelList.get(i).getTagId().equals(id)){
                        labelList.get(i).setSelect(!labelList.get(i).isSelect());
                        if(tagIds.contains(labelList.get(i).getTagId())){
                            tagIds.remove(labelList.get(i).getTagId());
                        }else{
                            tagIds.add(labelList.get(i).getTagId());
                        }
                    }
                }
                // Rebinds the whole list once after the loop so the flipped flags are redrawn.
                commonLabelAdapter.setList(labelList);
            }
        });
    }

    /**
     * Sends each click to its action by view id. Identity buttons map to their codes, the same
     * codes setIdentities uses.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_workers) {
                setViewSelected(1);
            } else if(v.getId() == R.id.tv_technology){
                setViewSelected(2);
            }else if(v.getId() == R.id.tv_physician){
                setViewSelected(3);
            }else if(v.getId() == R.id.tv_construction){
                setViewSelected(4);
            }else if(v.getId() == R.id.tv_enterprise){
                setViewSelected(6);
            }else if(v.getId() == R.id.tv_association) {
                setViewSelected(7);
            }else if(v.getId()==R.id.tv_add_label){
                // Opens a text-entry dialog titled for a new tag; the entered text arrives as the
                // fourth callback argument and is saved through saveSubscribeTag.
                CommonAlertDialog.showDialogEditText(mContext,"新建标签","", "确定", 10, false, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int i1, String s, int i2, String s1, boolean b, Object o) {
                        saveSubscribeTag(s1);
                    }
                });
            }else if(v.getId()==R.id.editor_bottom_left){
                // A draft may be saved with zero or one identity and without an image; two or more
                // identities only show the tip dialog.
                if(identities!=null&&identities.size()>1){
                    CommonAlertDialog.showDialogGeneralTips(mContext, "", "最多只能选择一个身份。", "center", "", "知道了", 18, false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }else{
                    saveDraftDetail();
                }
            }else if(v.getId()==R.id.editor_bottom_right){
                // Submitting is checked in this order: at least one identity, then no more than
                // one, then an image URL. Only when all three pass is submitAudit called.
                if(identities.isEmpty()){
                    mToast.showMessage("请选择身份显示范围",1000);
                }else if(identities!=null&&identities.size()>1){
                    CommonAlertDialog.showDialogGeneralTips(mContext, "", "最多只能选择一个身份。", "center", "", "知道了", 18, false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }else if(TextUtils.isEmpty(shopwindowUrl)){
                    mToast.showMessage("请上传主图",1000);
                }else {
                    Log.e("identities","PX:"+identities.toString());
                    Log.e("identities","PX:"+shopwindowUrl);
                    Log.e("identities","PX:"+tagIds.toString());
                    submitAudit();
                }
            }else if(v.getId()==R.id.sdv_img_window){
                // Only choice 1 from the permission dialog continues. It asks for storage with
                // type 3, and a granted storage permission then asks for the camera with type 2,
                // which opens the picker.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2,new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int i) {
                        if(i==1) {
                            testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            }else if(v.getId()==R.id.ll_watch_label_style){
                // Shows one fixed remote sample image in the full-screen viewer, opened at index
                // 0.
                ArrayList<String> img=new ArrayList<>();
                img.add("https://files.example/upload/label-style.jpg");
                ShowImageDetailActivity.actionStart(mContext, 0, 0, img);
            }
        }
    };

    /**
     * Asks the server which identity codes this user may choose. Each button is shown only if its
     * code is in the result, and a null or empty result leaves the layout's visibility as it is.
     * setIdentities runs after any successful response; onFailure and onTokenFail do nothing, so
     * the preselected codes are not drawn then.
     */
    private void getSubScribeIdentitys(){
        TechnicianRequestApi.getSubScribeIdentitys(new BaseRequestApi.ResponseMoldel<CommonResultStringModule>() {
            @Override
            public void onSuccess(CommonResultStringModule initialData) {
                if(initialData!=null&&initialData.getResult()!=null&&initialData.getResult().size()>0) {
                    if(initialData.getResult().contains("1")){
                        tv_workers.setVisibility(View.VISIBLE);
                    }else{
                        tv_workers.setVisibility(View.GONE);
                    }
                    if(initialData.getResult().contains("2")){
                        tv_technology.setVisibility(View.VISIBLE);
                    }else{
                        tv_technology.setVisibility(View.GONE);
                    }
                    if(initialData.getResult().contains("3")){
                        tv_physician.setVisibility(View.VISIBLE);
                    }else{
                        tv_physician.setVisibility(View.GONE);
                    }
                    if(initialData.getResult().contains("4")){
                        tv_construction.setVisibility(View.VISIBLE);
                    }else{
                        tv_construction.setVisibility(View.GONE);
                    }
                    if(initialData.getResult().contains("6")){
                        tv_enterprise.setVisibility(View.VISIBLE);
                    }else{
                        tv_enterprise.setVisibility(View.GONE);
                    }
                    if(initialData.getResult().contains("7")){
                        tv_association.setVisibility(View.VISIBLE);
                    }else{
                        tv_association.setVisibility(View.GONE);
                    }
                }
                setIdentities();

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Loads the user's tags into labelList and marks every entry whose tag id is in tagIds. A null
     * or empty response leaves the current list and adapter untouched.
     */
    private void getSubscribeTagList(){
        TechnicianRequestApi.getSubscribeTagList(new BaseRequestApi.ResponseMoldel<CommonSubscribeTagModule>() {
            @Override
            public void onSuccess(CommonSubscribeTagModule initialData) {
                if(initialData!=null&&initialData.getResult()!=null&&initialData.getResult().size()>0) {
                    labelList.clear();
                    labelList.addAll(initialData.getResult());
                    // Nested scan over tags and ids; for example tags A, B, C with tagIds [C]
                    // marks only C.
                    for(int j=0;j<labelList.size();j++){
                        if(!tagIds.isEmpty()){
                            for(int i=0;i<tagIds.size();i++){
                                if(labelList.get(j).getTagId().equals(tagIds.get(i))){
                                    labelList.get(j).setSelect(true);
                                }
                            }
                        }
                    }
                    commonLabelAdapter.setList(labelList);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sends the new tag text to the server and, on success, reloads the whole tag list. Because
     * tagIds is reapplied during the reload, tags already chosen stay marked.
     */
    private void saveSubscribeTag(String content){
        TechnicianRequestApi.saveSubscribeTag(content,new BaseRequestApi.ResponseMoldel<CommonSubscribeTagModule>() {
            @Override
            public void onSuccess(CommonSubscribeTagModule initialData) {
                getSubscribeTagList();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The server's error message is shown as it is.
                mToast.showMessage(errorMessage, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Saves the current id, image URL, identities and tag ids as a draft. On success it posts an
     * EventCenter with code 311121, closes this screen and then opens the drafts screen. Failure
     * only shows a toast and keeps the screen open.
     */
    private void saveDraftDetail(){
        TechnicianRequestApi.saveDraftDetail(id_2,shopwindowUrl,identities,tagIds,new BaseRequestApi.ResponseMoldel<EditorDetailsModel>() {
            @Override
            public void onSuccess(EditorDetailsModel initialData) {
                mToast.showMessage("保存草稿成功！", 1000);
                EventBus.getDefault().post(new EventCenter<>(311121));
                finish();
                TechnicianHelp.startEditorDraftsActivity();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mToast.showMessage("保存草稿失败,请稍后重试...", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sends the same four values for review. On success it shows a dialog whose message uses HTML
     * markup and that has three buttons; failure only shows a toast.
     */
    private void submitAudit(){
        TechnicianRequestApi.submitAudit(id_2,shopwindowUrl,identities,tagIds,new BaseRequestApi.ResponseMoldel<EditorDetailsModel>() {
            @Override
            public void onSuccess(EditorDetailsModel initialData) {
                CommonAlertDialog.showDialogTipsImageLink(mContext,true,R.drawable.succeess_icon,  "发布成功",
                        "请耐心等待审核<br>您可以在“<strong><font color=#FA6400>我的</font></strong>”→“<strong><font color=#FA6400>我发布的</font></strong>”中<br>查看审核进度","center","我发布的","知道了", "PC电脑端操作更方便(点击查看教程）", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    // Positive button: opens the user's published-items screen
                                    // with arguments 2 and "91902", posts code 311123 and closes
                                    // this screen.
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        UserHelp.startMyAboutBaseActivity(mContext,2,"91902");
                                        EventBus.getDefault().post(new EventCenter<>(311123));
                                        finish();
                                        break;
                                    // Negative button: posts code 311122 and closes this screen.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        EventBus.getDefault().post(new EventCenter<>(311122));
                                        finish();
                                        break;
                                    // Neutral button: opens the server's PC tutorial page through
                                    // classifyJumpToTarget. The dialog is not dismissed and this
                                    // screen stays open.
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        CommonLibManager.getLibListener().classifyJumpToTarget((Activity)mContext,"1000021", BaseRequestConst.BASE_SERVER_H5+  "subscription/pcSubscription.html");
                                        break;

                                }
                            }
                        });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mToast.showMessage("提交审核失败,请稍后重试...", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 动态权限申请
     *
     * @param permissionsType 权限使用的功能名称
     * @param permissions     个个权限名称
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        // requestEach emits one Permission result for each name requested. permissionsType selects
        // the next step: 3 (storage) chains into a camera request, and 2 (camera) opens the image
        // picker. A plain denial does nothing, while a denial with "don't ask again" checked shows
        // the settings dialog for that type.
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 该权限已授予
                            if (permissionsType == 2) {
                                // Cleared first so the picker opens with nothing preselected. The
                                // cast below works because imageList is created as an ArrayList.
                                imageList.clear();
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
                                            public void loadImage(ImageView imageView, String imagePath) {
                                                // Glide loads both the thumbnail and the preview
                                                // image from the path given by the picker.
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
                                        })
                                        .start(EditorCommoditySubmitActivity.this, PHOTO_DATA);
                            } else if (permissionsType == 3) {
                                // Storage was granted; the camera permission is asked next, under
                                // type 2.
                                testRequestEach(2, Manifest.permission.CAMERA);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 只要有一个权限被拒绝，就会执行
                        } else {
                            // 拒绝权限并且勾选了不再提醒
                            PermissionsCommonUtils.showNormalDialog(EditorCommoditySubmitActivity.this, permissionsType);
                        }
                    }
                });
    }



    /**
     * Request code shared by the picker start call and the matching case in onActivityResult.
     */
    private final int PHOTO_DATA = 40;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current image and URL unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA:// 相册选择回来的图片
                    // The picker returns the chosen paths under the "selectItems" key; a null or
                    // empty list leaves imageList empty and nothing is uploaded.
                    List<String> list = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (list != null && list.size() > 0) {
                        imageList.addAll(list);
                    }
                    if (!imageList.isEmpty()) {
                        // Only the first selected path is used. shopwindowUrl keeps its previous
                        // value until the upload in actionSubmit succeeds.
                        include_img_bg.setVisibility(View.GONE);
                        tv_img_replace.setVisibility(View.VISIBLE);
                        actionSubmit(false,imageList.get(0));
                    }
                    break;
            }

        }
    }

    /**
     * Paths handed to the picker and filled from its result; only the first entry is used.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The loading dialog of the current upload; actionSubmit dismisses any earlier one before it
     * creates a new one.
     */
    private SweetAlertDialog uploadDialog;

    /**
     * Set by the upload thread and read by the runnable it posts, so the view update runs only
     * after a successful upload.
     */
    private boolean isImageLoadSuccess = true;//标识图片是否上传成功

    /**
     * Builds a crop intent asking for a 1:1 crop and a 640 x 640 output, with the image data
     * returned in the result, and starts it with RESIZE_REQUEST_CODE.
     */
    public void startPhotoZoom(Uri uri) {
        //裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 裁剪框的比例，1：1
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("scale", true);

        // true返回图片数据...设置为true直接返回bitmap，设置为false返回的是url
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);//头部识别
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * Request code given to the crop intent in startPhotoZoom.
     */
    private final int RESIZE_REQUEST_CODE = 202;

    public void actionSubmit(Boolean boolS, String imgPath) {
        if (!imgPath.contains("http://") && !imgPath.contains("https://")) {
            if (null != uploadDialog) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText("上传图片中...");
            uploadDialog.show();

            new Thread() {
                @Override
                public void run() {
                    // The file returned by compressImage is deleted once the upload call returns,
                    // whether the upload worked or not.
                    File file = CompressImageUtil.compressImage(new File(imgPath));
                    // The upload call returns its result directly, which is why it runs on this
                    // thread and not on the UI thread. "960" and the tailor string are passed
                    // exactly as written.
                    ListImageModel listImageModel = UserRequestApi.bigfileupload(file.getAbsolutePath(), "960", "&tailor=middle_640_640");
                    file.delete();
                    // Success needs a non-null model with at least one image; the first image's
                    // tailor URL becomes shopwindowUrl.
                    if (null != listImageModel && null != listImageModel.getImageList() && listImageModel.getImageList().size() > 0) {
                        String it = listImageModel.getImageList().get(0).getImageTailorUrl();
                        isImageLoadSuccess = true;
                        // Stores the uploaded image's tailor URL. shopwindowUrl and
                        // isImageLoadSuccess are written
                        // here on the worker thread and read in the posted runnable.
                        shopwindowUrl=it;
                    } else {
                        isImageLoadSuccess = false;
                        // On failure a toast and dialog dismissal are posted first, and the shared
                        // runnable below is still posted after it.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mToast.showMessage("上传图片失败,请重试", 0);
                                uploadDialog.dismiss();
                            }
                        });
                    }
                    // Posted in both outcomes, so the loading dialog is always closed. The image
                    // and the submit background are refreshed only when the upload worked.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.dismiss();
                            if (isImageLoadSuccess) {
                                ImageLoader.loadImage(sdv_img,shopwindowUrl);
                                setSubmitTextBg();
                            }
                        }
                    });
                }
            }.start();
        } else {
            // A remote path needs no upload and is used as the image URL as it is.
            shopwindowUrl=imgPath;
        }
    }

    /**
     * Converts dp to pixels with the display density, rounded to the nearest pixel; for example 35
     * dp at a density of 2.75 is 96.25, which rounds to 96.
     */
    private int dpToPx(int dps) {
        float scale = getResources().getDisplayMetrics().density;
        return Math.round(scale * dps);
    }
}
