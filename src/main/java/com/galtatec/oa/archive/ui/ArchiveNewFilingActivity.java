/*
 * Creates or edits an archive filing for an enterprise contact (archiveType "1") or an expert
 * ("0"). The comeType extra picks create ("0"), enterprise edit ("1") or expert edit ("2").
 * findViewId wires the shared name and phone inputs and both sections. initViewsAndEvents then
 * sets archiveType and, when editing, fills the fields from the stored record. After an 800 ms
 * pause in typing, the name and phones are checked for earlier use, and a hit sets isLocking,
 * which blocks submit when creating. Contract images are picked, uploaded on a background thread
 * and kept in imgUrlOne. Submit validates the visible section, saves or updates a SetFilingModule,
 * posts an event and finishes.
 */
package com.galtatec.oa.archive.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.KeyboardStateObserver;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.adapter.ArchiveEditTextAdapter;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserTelsModule;
import com.galtatec.oa.archive.module.SetFilingModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 新增备案
 */
public class ArchiveNewFilingActivity extends BaseActivity implements OnClickCallBackListener {




    /**
     * Two included form sections. setChooseTypeTextColor shows exactly one of them: the expert
     * section for archiveType "0" and the enterprise section for "1".
     */
    private LinearLayout include_archive_new_filing_enterprise,include_archive_new_filing_expert;
    /**
     * Made unclickable while a save or update request is pending, and hidden while the soft
     * keyboard is shown (see getSoft).
     */
    private TextView tv_submit_btn;
    /**
     * OnClickButton sets this when the phone-usage check returns any hits and clears it when the
     * check returns none. Only create mode (comeType "0") refuses to submit while it is true.
     */
    private boolean isLocking = false;
    /**
     * Every branch that depends on the filing kind reads this. It stays empty until
     * initViewsAndEvents calls setChooseTypeTextColor, which runs after findViewId has already
     * built the phone adapter.
     */
    private String archiveType = ""; //0-专家，1-企业
    /*------------------公共区域--------------------------------------*/
    private LinearLayout ll_type_company,ll_type_person;
    private TextView tv_type_company_enabled,tv_type_company_txt,tv_type_person_enabled,tv_type_person_txt;
    /**
     * Shared between both kinds. A change to it starts the debounced usage check built in
     * setPhoneView.
     */
    private EditText et_cooperate_name; //姓名
    /**
     * ll_tips_view is hidden whenever the usage check cannot run. OnClickButton switches
     * ll_bg_color's background between the normal drawable and the occupied one.
     */
    private LinearLayout ll_tips_view,ll_bg_color;
    private TextView tv_cooperate_area;
    private RecyclerView list_cooperate_phone_list;
    private ArchiveEditTextAdapter commonItemEditTextAdapter;
    /**
     * Each kind keeps its own phone rows: phoneList for enterprise and phoneListExpert for expert.
     * Switching kind in create mode swaps the adapter's list, so rows typed under the other kind
     * are kept. setPhoneView seeds each list with one empty row.
     */
    private List<GetAssertArchiveUserModule> phoneList = new ArrayList<>(),phoneListExpert=new ArrayList<>();
    /**
     * Held so onDestroy can stop the debounced name watcher.
     */
    private Disposable nameChangesDisposable;

    /**
     * Builds the phone-number list and the watcher on the name field. It must run after
     * list_cooperate_phone_list is looked up. It must also run before setChooseTypeTextColor,
     * which only swaps lists if commonItemEditTextAdapter already exists.
     */
    private void setPhoneView(){
        // textChanges emits on each edit, and debounce waits for 800 ms with no new emission.
        // Typing a name quickly therefore produces a single check about 800 ms after the last
        // letter. Results are handled on the main thread because the handler touches views.
        nameChangesDisposable = RxTextView.textChanges(et_cooperate_name)
                .debounce(800, TimeUnit.MILLISECONDS)// 防抖动。特定时间内无操作，execute
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // The check needs both a non-blank name and at least one phone.
                    // phoneStrSearchInput is only filled by the adapter's input callback, so until
                    // a phone has been typed, a name change just hides the tips view.
                    if(!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())&&phoneStrSearchInput !=null
                            && phoneStrSearchInput.size()>0){
                        // this::OnClickButton is given as the callback, and its case 1 expects
                        // dataStr to be JSON for GetAssertArchiveUserTelsModule. id_2 is the
                        // record id, which is set when editing.
                        RequestHelp.assertArchiveUser(this,archiveType,id_2, et_cooperate_name.getText().toString()
                                .trim(),phoneStrSearchInput,1,this::OnClickButton);
                    }else{
                        ll_tips_view.setVisibility(View.GONE);
                    }
                }, throwable -> TLog.e("setPhoneView", "setPhoneView:" + throwable));

        // Seed one empty row for each kind so the phone list never starts blank.
        GetAssertArchiveUserModule module = new GetAssertArchiveUserModule();
        module.setEditTextStr("");
        phoneList.add(module);

        GetAssertArchiveUserModule module2 = new GetAssertArchiveUserModule();
        module2.setEditTextStr("");
        phoneListExpert.add(module2);


        // Overriding generateDefaultLayoutParams makes each row match the list's width and wrap
        // its own height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        list_cooperate_phone_list.setLayoutManager(layoutManager);
        // archiveType is still "" here, so both ternaries take the expert branch: mode 0 and
        // phoneListExpert. For enterprise filings, setChooseTypeTextColor later swaps in
        // phoneList. It does not change the mode argument given here.
        commonItemEditTextAdapter = new ArchiveEditTextAdapter(mContext,
                archiveType.equals("1")?1:0, archiveType.equals("1")?
                phoneList:phoneListExpert,1, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
                TLog.e("ss","commonItemEditTextAdapter:"+new Gson().toJson(commonItemEditTextAdapter.getList()));
                switch (buttonid){
                    // Removes row dataInt, the index reported by the adapter, from the current
                    // kind's list. It then re-enters as case 2 so the phone search set and the
                    // usage check reflect the removal. With archiveType empty, neither list
                    // changes.
                    case 1: //删除
                        clearFocusableView();
                        switch (archiveType) {
                            case "0":
                                phoneListExpert.remove(dataInt);
                                commonItemEditTextAdapter.setList(phoneListExpert);
                                break;
                            case "1":
                                phoneList.remove(dataInt);
                                commonItemEditTextAdapter.setList(phoneList);
                                break;
                        }
                        OnClickButton(2, tag, dataInt, dataStr, isChecked, object);
                        break;
                    case 2: //输入
                        // Rebuilds the search set from scratch from every non-empty row: rows
                        // ["A", "", "B"] give [A, B]. If the adapter list is empty, the set stays
                        // cleared and nothing else happens.
                        phoneStrSearchInput.clear();
                        if(commonItemEditTextAdapter !=null && commonItemEditTextAdapter.getList()!=null
                                && commonItemEditTextAdapter.getList().size()>0){
                            for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                                if(!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())){
                                    phoneStrSearchInput.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                                }
                            }
                            // Same guard as the name watcher: both a name and a phone are needed.
                            // The check runs through delayRun on handler rather than directly. A
                            // burst of keystrokes in the phone rows therefore sends one request
                            // 800 ms after the last one.
                            if(!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim()) &&phoneStrSearchInput !=null
                                    && phoneStrSearchInput.size()>0){
                                if(delayRun !=null){ //每次触发都要先把前一次的消息删掉，重新计时
                                    handler.removeCallbacks(delayRun);
                                }

                                //设置触发延迟
                                handler.postDelayed(delayRun,800);
                            }else{
                                ll_tips_view.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        });
        list_cooperate_phone_list.setAdapter(commonItemEditTextAdapter);

        // The add-row control appends one empty row to the current kind's list. Focus is cleared
        // first, and the adapter gets setRequestCleFocus(true) before its list is reset.
        $(R.id.ll_new_filing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                commonItemEditTextAdapter.setRequestCleFocus(true);
                // Logs the list's focusable state. View.getFocusable exists only from API 26,
                // hence the version check.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TLog.e("list_cooperate_phone_list","list_cooperate_phone_list:"+list_cooperate_phone_list.getFocusable());
                }
                switch (archiveType) {
                    case "0":
                        GetAssertArchiveUserModule module2 = new GetAssertArchiveUserModule();
                        module2.setEditTextStr("");
                        phoneListExpert.add(module2);
                        commonItemEditTextAdapter.setList(phoneListExpert);
                        break;
                    case "1":
                        GetAssertArchiveUserModule module = new GetAssertArchiveUserModule();
                        module.setEditTextStr("");
                        phoneList.add(module);
                        commonItemEditTextAdapter.setList(phoneList);
                        break;
                }
            }
        });
    }


    /*------------------企业资料--------------------------------------*/
    private LinearLayout ll_archive_product_line_view,ll_archive_department_view,ll_archive_area_view,ll_archive_position_view;
    /**
     * Picker labels double as the validation targets in requestEnterpriseData; the matching ids
     * are kept in separate fields below.
     */
    private TextView tv_archive_product_line_txt,tv_archive_department_txt,tv_archive_area_txt,tv_archive_position_txt;
    private EditText et_archive_name; //单位名称
    private RecyclerView contract_urls;
    private EditText et_responsibilities; //负责工作
    private EditText et_archive_desc; //备注
    /**
     * Looks up the enterprise section's views, wires its four pickers, sets up the contract image
     * grid and starts loading the picker dictionaries. The pickers read lists filled by
     * LoadEnterpriseData's asynchronous replies. A tap before a reply arrives finds an empty list
     * and does nothing.
     */
    private void setEnterpriseData(){

        ll_archive_product_line_view = (LinearLayout) $(R.id.ll_archive_product_line_view);
        tv_archive_product_line_txt = (TextView) $(R.id.tv_archive_product_line_txt);
        et_archive_name = (EditText) $(R.id.et_archive_name);
        ll_archive_department_view = (LinearLayout) $(R.id.ll_archive_department_view);
        tv_archive_department_txt = (TextView) $(R.id.tv_archive_department_txt);
        ll_archive_area_view = (LinearLayout) $(R.id.ll_archive_area_view);
        tv_archive_area_txt = (TextView) $(R.id.tv_archive_area_txt);
        ll_archive_position_view = (LinearLayout) $(R.id.ll_archive_position_view);
        tv_archive_position_txt = (TextView) $(R.id.tv_archive_position_txt);
        contract_urls = (RecyclerView) $(R.id.contract_urls);
        et_responsibilities = (EditText) $(R.id.et_responsibilities);
        et_archive_desc = (EditText) $(R.id.et_archive_desc);

        ll_archive_product_line_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (productLineList.isEmpty()) {
                    return;
                }
                // The dialog's callback returns the chosen entry's id in tag and its label in
                // dataStr. The id is kept for submission, and the label is what
                // requestEnterpriseData validates.
                CommonAlertDialog.showDialogProjectIncomeType(mContext,  productLineList,
                           archiveProductLineId, "请选择产品线", true, new OnClickCallBackListener() {
                               @Override
                               public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
                                   archiveProductLineId = tag;
                                   tv_archive_product_line_txt.setText(dataStr);
                               }
                           });
            }
        });



        // Same pattern as the product line picker, storing the chosen department id in
        // archiveDepartmentId.
        ll_archive_department_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (contactDepartmentList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactDepartmentList,  archiveDepartmentId,
                        "请选择部门", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
                                archiveDepartmentId = tag;
                                tv_archive_department_txt.setText(dataStr);
                            }
                        });
            }
        });

        // Opens the area chooser over areaList, whose entries carry the selection flags the
        // chooser works on. The confirm branch then reads those flags back from areaList itself.
        ll_archive_area_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if(areaList == null || areaList.isEmpty()){
                    return;
                }
                ExpenseAlertDialog.showDialogArea(mContext, "请选择分管区域", areaList, "", "",
                        false, new AreaTypeListener() {
                            @Override
                            public void ItemChooseData(int tagPos, String actionTag, String actionTagCode, List<AreaListModule.AreaModule> module) {
                                // The default branch falls into case 1, so any tagPos except 2
                                // rebuilds the selection. Only tagPos 2 leaves it untouched.
                                switch (tagPos) {
                                    default:
                                    case 1: // 确定完成
                                        // Rebuilds the display names and the submitted province
                                        // modules from scratch from areaList's flags. Take
                                        // province P with cities [全部, A, B, C]. If 全部 is flagged,
                                        // P's name is shown, isWhole is 1 and codes [A, B, C] are
                                        // sent. If only A and C are flagged, names A and C are
                                        // shown and codes [A, C] are sent.
                                        areaStrList.clear();
                                        setAreaListModuleList.clear();
                                        for (int i = 0; i < areaList.size(); i++) {
                                            if (areaList.get(i).isAddSelect()) { // 省份选中
                                                SetAreaListModule setAreaListModule = new SetAreaListModule();
                                                setAreaListModule.setProvinceCode(areaList.get(i).getCode());
                                                List<String> cityCodeList = new ArrayList<>();
                                                for (int j = 0; j < areaList.get(i).getCityList().size(); j++) {
                                                    // The 全部 entry is the one LoadEnterpriseData inserts
                                                    // at index 0 of each city list. That is why index 0
                                                    // is skipped when collecting the whole province's
                                                    // codes below.
                                                    if (areaList.get(i).getCityList().get(j).getName().equals("全部")) {
                                                        if (areaList.get(i).getCityList().get(j).isAddSelect()) {
                                                            areaStrList.add(areaList.get(i).getName());
                                                            //全部
                                                            setAreaListModule.setIsWhole(1);
                                                            for (int k = 0; k < areaList.get(i).getCityList().size(); k++) {
                                                                if (k != 0) {
                                                                    cityCodeList.add(areaList.get(i).getCityList().get(k).getCode());
                                                                }
                                                            }
                                                            setAreaListModule.setCityCodeList(cityCodeList);
                                                            // Once 全部 is taken, the remaining cities need no
                                                            // separate check.
                                                            break;
                                                        }
                                                    } else {
                                                        if (areaList.get(i).getCityList().get(j).isAddSelect()) {
                                                            cityCodeList.add(areaList.get(i).getCityList().get(j).getCode());
                                                            areaStrList.add(areaList.get(i).getCityList().get(j).getName());
                                                            TLog.e("选择区域","选择区域33:"+new Gson().toJson(cityCodeList));
                                                        }
                                                    }
                                                    setAreaListModule.setCityCodeList(cityCodeList);
                                                }
                                                // A flagged province is added even when none of its
                                                // cities is flagged; it then carries an empty code
                                                // list.
                                                setAreaListModuleList.add(setAreaListModule);
                                            }
                                        }
                                        TLog.e("areaStrList","areaStrList1:"+new Gson().toJson(areaStrList));
                                        TLog.e("areaStrList","areaStrList2:"+new Gson().toJson(setAreaListModuleList));
                                        TLog.e("areaStrList","areaStrList3:"+ ListToString.listToString(areaStrList));
                                        contactUserAreaName = ListToString.listToString(areaStrList);
                                        // cityNum totals the city codes across all chosen
                                        // provinces. A whole P (3 cities) plus A and C of another
                                        // province gives 5, which is shown on a second line under
                                        // the names.
                                        int cityNum = 0;
                                        if (!setAreaListModuleList.isEmpty()) {
                                            for (int i = 0; i < setAreaListModuleList.size(); i++) {
                                                cityNum += setAreaListModuleList.get(i).getCityCodeList().size();
                                            }
                                        }
                                        tv_archive_area_txt.setText(ListToString.listToString(areaStrList) + "\n（已选择" + cityNum + "个市）");
                                        break;
                                    case 2: // 关闭
                                        break;
                                }
                            }
                        });
            }
        });

        // Position picker. The chosen id goes to contactUserPosition, which requestEnterpriseData
        // submits as the archive position.
        ll_archive_position_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (contactUserPositionList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactUserPositionList, contactUserPosition, "选择对接人职位", true, new OnClickCallBackListener() {

                    @Override
                    public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
                        contactUserPosition = tag;
                        tv_archive_position_txt.setText(dataStr);
                    }
                });
            }
        });
        // setImageUrl needs contract_urls, which is looked up above.
        setImageUrl(); //合同附件
        LoadEnterpriseData();
    }


    /*----------------------合同--------------------------*/
    private FilingFileAdapter contractFileAdapter; //合同
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();
    private FilingPictureAdapter faultPictureAdapter3;
    /**
     * Paths shown in the contract image grid: uploaded URLs, local paths still to upload, and a
     * trailing "drawable" marker kept while there are fewer than 9 entries. The marker is stripped
     * before the list goes to the picker or to upload.
     */
    public List<String> imageListStrThree = new ArrayList<>();
    /**
     * imgUrlOne holds the uploaded attachments that get submitted. imgUrlOne2 mirrors it and is
     * copied back into imgUrlOne when the picker returns, so each picker round starts from the
     * already uploaded set.
     */
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>(),imgUrlOne2=new ArrayList<>();
    /**
     * Request code that onActivityResult matches for the picker's result.
     */
    public static final int PHOTO_DATA_THREE = 43;
    /**
     * Sets up the 3-column contract image grid and its add and delete callbacks. Nested scrolling
     * is off so the grid scrolls with the enclosing page. The first list holds only the marker.
     */
    private void setImageUrl(){
        GridLayoutManager gridLayoutManager = new  GridLayoutManager(mContext, 3);
        contract_urls.setLayoutManager(gridLayoutManager);
        contract_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext,1);
        contract_urls.setAdapter(faultPictureAdapter3);
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int type) {
                // Drops the marker before checking the count. With 9 real images already present,
                // the picker is not opened.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    if (imageListStrThree.size() == 9) {
                        return;
                    }
                }
                // The picker is preloaded with the uploaded URLs from imgUrlOne, so local paths
                // that never uploaded are left out. When imgUrlOne is empty, the list is cleared
                // but the adapter is not refreshed.
                if (imageListStrThree != null && !imageListStrThree.isEmpty()) {
                    imageListStrThree.clear();
                    if(imgUrlOne!=null && imgUrlOne.size()>0){
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrThree.add(imgUrlOne.get(i).getUrl());
                        }
                        if(faultPictureAdapter3!=null){
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                }
                TLog.e("imageList","imageList:"+imageListStrThree.size());
                // The picker opens only after the image permissions are granted and the listener
                // reports type 1. Its result comes back through onActivityResult with
                // PHOTO_DATA_THREE.
                XxPermissionsUtils.imagePermissions(mContext, new PermissionsSuccessListener() {
                    @Override
                    public void onItemClick(int type) {
                        switch (type) {
                            case 1:
                                // Images only, camera allowed, GIFs filtered. setMaxCount(9)
                                // matches the 9-image limit kept for imageListStrThree.
                                VideoPicker.getInstance()
                                        .setTitle("图片选择器")//设置标题
                                        .showCamera(true)//是否显示拍照
                                        .showImage(true)//是否展示图片
                                        .showVideo(false)//是否展示视频
                                        .filterGif(true)// 是否过滤gif
                                        .setMaxCount(9)//最大照片数量
                                        .setSingleType(true)//图片视频是否分开选择
                                        .setImagePaths((ArrayList<String>) imageListStrThree)
                                        .setImageLoader(new ImageLoader() {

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
                                                //清除缓存
                                                Glide.get(mContext).clearMemory();
                                            }
                                        })
                                        .start(ArchiveNewFilingActivity.this, PHOTO_DATA_THREE);
                                break;

                        }
                    }
                });

            }

            @Override
            public void onDelete(int type, int pos) {
                // pos indexes the shown list and is also used on imgUrlOne, so both lists must
                // line up, with uploaded images in the same order. imgUrlOne2 is then refreshed to
                // match, and the marker is moved back to the end.
                imageListStrThree.remove(pos);
                if(imgUrlOne!=null && imgUrlOne.size()>0){
                    imgUrlOne.remove(pos);
                }
                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
            }
        });
    }

    /*------------------专家资料--------------------------------------*/
    private LinearLayout ll_expert_department,ll_expert_position,ll_expert_title;
    /**
     * Each label shows the chosen entry, and requestExpertData checks the label rather than the
     * stored id.
     */
    private TextView tv_expert_department_txt,tv_expert_position_txt,tv_expert_title_txt;
    private EditText et_archive_expert_name; //单位名称
    private EditText et_archiveExpertSpeciality,et_expert_desc; //专业 //备注

    /**
     * Looks up the expert section's views, wires the department, post and title pickers and starts
     * loading their dictionaries. Each picker stores the chosen id for submission and shows the
     * label.
     */
    private void setExpertView(){
        ll_expert_department = (LinearLayout) $(R.id.ll_expert_department);
        tv_expert_department_txt = (TextView) $(R.id.tv_expert_department_txt);
        ll_expert_position = (LinearLayout) $(R.id.ll_expert_position);
        tv_expert_position_txt = (TextView) $(R.id.tv_expert_position_txt);
        ll_expert_title = (LinearLayout) $(R.id.ll_expert_title);
        tv_expert_title_txt = (TextView) $(R.id.tv_expert_title_txt);
        et_archive_expert_name = (EditText) $(R.id.et_archive_expert_name);
        et_archiveExpertSpeciality = (EditText) $(R.id.et_archiveExpertSpeciality);
        et_expert_desc = (EditText) $(R.id.et_expert_desc);

        // Stores the chosen department id in archiveDepartmentExpert, which requestExpertData
        // submits as the archive department.
        ll_expert_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                CommonAlertDialog.showDialogProjectIncomeType(mContext,  contactDepartmentListExpert,  archiveDepartmentExpert,
                        "请选择部门/科室", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
                                archiveDepartmentExpert = tag;
                                tv_expert_department_txt.setText(dataStr);
                            }
                        });
            }
        });

        ll_expert_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (contactExpertPostList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext,  contactExpertPostList,  archiveExpertPost,
                        "请选择职务", true, new OnClickCallBackListener() {

                            @Override
                            public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
                                archiveExpertPost = tag;
                                tv_expert_position_txt.setText(dataStr);
                            }
                        });
            }
        });
        ll_expert_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (contactExpertTitleList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext,  contactExpertTitleList,  archiveExpertTitle,
                        "请选择职称", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
                                archiveExpertTitle = tag;
                                tv_expert_title_txt.setText(dataStr);
                            }
                        });
            }
        });
        LoadExpertData();
    }

    /**
     * id is the record being edited; it is also sent with the phone-usage check and the save.
     * comeType selects create or one of the two edit modes. It must be present, because
     * initViewsAndEvents and the click handlers switch on it, and a switch on a null String
     * throws.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        comeType = extras.getString("comeType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_archive_new_filing;
    }

    /**
     * findViewId must run first, because it creates the views and the phone adapter that
     * setChooseTypeTextColor and getSoft use.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("新增备案", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_F5F6F7, R.color.common_color_F5F6F7);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_F5F6F7);

        findViewId();
        getSoft();
        // Create mode defaults to enterprise and keeps both kind selectors. Each edit mode fixes
        // the kind, hides the other selector and loads the stored record.
        switch (comeType){
            case "0":
                setChooseTypeTextColor("1"); //默认企业
                break;
            case "1":
                setChooseTypeTextColor("1");
                mTitleBarView.setTitleText("编辑备案");
                ll_type_company.setVisibility(View.VISIBLE);
                ll_type_person.setVisibility(View.GONE);
                responseEnterpriseData(); //响应参数赋值
                break;
            case "2":
                setChooseTypeTextColor("0");
                mTitleBarView.setTitleText("编辑备案");
                ll_type_person.setVisibility(View.VISIBLE);
                ll_type_company.setVisibility(View.GONE);
                responseExpertData();
                break;
        }

    }




    /**
     * Looks up the shared views, then builds the phone list and both sections in that order. It
     * then wires the kind selectors and the submit button.
     */
    private void findViewId(){
        include_archive_new_filing_enterprise = (LinearLayout) $(R.id.include_archive_new_filing_enterprise);
        include_archive_new_filing_expert = (LinearLayout) $(R.id.include_archive_new_filing_expert);
        //选择类型
        ll_type_company = (LinearLayout) $(R.id.ll_type_company);
        ll_type_person = (LinearLayout) $(R.id.ll_type_person);

        tv_type_company_enabled = (TextView) $(R.id.tv_type_company_enabled);
        tv_type_company_txt = (TextView) $(R.id.tv_type_company_txt);
        tv_type_person_enabled = (TextView) $(R.id.tv_type_person_enabled);
        tv_type_person_txt = (TextView) $(R.id.tv_type_person_txt);



        //公共信息
        et_cooperate_name = (EditText) $(R.id.et_cooperate_name);//伙伴姓名
        ll_tips_view = (LinearLayout) $(R.id.ll_tips_view);//提示信息
        ll_bg_color = (LinearLayout) $(R.id.ll_bg_color);//被占用背景色
        tv_cooperate_area = (TextView) $(R.id.tv_cooperate_area); //区域
        list_cooperate_phone_list = (RecyclerView) $(R.id.list_cooperate_phone_list);
        setPhoneView(); //先设置手机号输入内容，list_cooperate_phone_list先初始化不然会空指针
        setEnterpriseData(); //企业信息
        setExpertView(); //专家信息




        // Switching kind is only allowed in create mode; an edit keeps the kind it was opened
        // with.
        ll_type_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!comeType.equals("1") && !comeType.equals("2")){
                    setChooseTypeTextColor("1");
                    clearFocusableView();
                }
            }
        });

        ll_type_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!comeType.equals("1") && !comeType.equals("2")){
                    setChooseTypeTextColor("0");
                    clearFocusableView();
                }
            }
        });

        tv_submit_btn = (TextView) $(R.id.tv_submit_btn);
        // Create mode checks isLocking, then routes by archiveType; with archiveType empty,
        // nothing is sent. The edit modes go straight to the matching update path without the lock
        // check.
        tv_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               switch (comeType){
                   case "0": //新增
                       if (isLocking) {
                           mToast.showMessage("该资源已被占用",1000);
                           return;
                       }
                       switch (archiveType) {
                           case "0":
                               requestExpertData(1);
                               break;
                           case "1":
                               requestEnterpriseData(1);
                               break;
                       }
                       break;
                   case "1":
                       requestEnterpriseData(2);
                       break;
                   case "2":
                       requestExpertData(2);
                       break;
               }
            }
        });
    }

    /**
     * Sets archiveType, highlights the chosen selector, shows its section and hands the adapter
     * that kind's phone rows. Any value other than "0" or "1" only sets archiveType.
     */
    private void setChooseTypeTextColor(String type){
        archiveType = type;
        switch (type) {
            case "0":
                tv_type_person_enabled.setEnabled(true);
                tv_type_person_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_type_person_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                include_archive_new_filing_expert.setVisibility(View.VISIBLE);
                include_archive_new_filing_enterprise.setVisibility(View.GONE);
                tv_type_company_enabled.setEnabled(false);
                tv_type_company_txt.setTextColor(getResources().getColor(R.color.common_color_333333));
                tv_type_company_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if(commonItemEditTextAdapter!=null){
                    commonItemEditTextAdapter.setList(phoneListExpert);
                }
                break;
            case "1":
                tv_type_company_enabled.setEnabled(true);
                tv_type_company_txt.setTextColor(getResources().getColor(R.color.common_color_4285F5));
                tv_type_company_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                include_archive_new_filing_enterprise.setVisibility(View.VISIBLE);
                include_archive_new_filing_expert.setVisibility(View.GONE);
                tv_type_person_enabled.setEnabled(false);
                tv_type_person_txt.setTextColor(getResources().getColor(R.color.common_color_333333));
                tv_type_person_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if(commonItemEditTextAdapter!=null){
                    commonItemEditTextAdapter.setList(phoneList);
                }
                break;
        }
    }
    /**
     * Hides the keyboard and clears focus from every text input in both sections and from the
     * phone list, so a pending edit ends before a dialog opens or the list changes. It reads
     * fields assigned in setEnterpriseData and setExpertView, so it only works once findViewId has
     * run.
     */
    private void clearFocusableView() {
        hideSoft();
        et_cooperate_name.clearFocus();
        et_archive_name.clearFocus();
        list_cooperate_phone_list.clearFocus();

        et_expert_desc.clearFocus();
        et_archiveExpertSpeciality.clearFocus();
        et_responsibilities.clearFocus();
        et_archive_desc.clearFocus();
        et_archive_expert_name.clearFocus();
        if(commonItemEditTextAdapter!=null){
            commonItemEditTextAdapter.setRequestCleFocus(false);
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view owns focus.
     * Nothing happens when no input method is active.
     */
    public void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    /*-------------------------------------公共区域--------------------------------------*/
    List<String> phoneStrSearchInput = new ArrayList<>(); //查询需要的数据
    /**
     * Receives the phone-usage check. Any entry in the result means a phone is already filed. The
     * row backgrounds are then reset with setFalseViewBg and each hit's row is marked by phone and
     * recorder name. The block background switches to the occupied drawable and isLocking is set.
     * No entries, or an empty dataStr, clears the lock and restores the normal backgrounds.
     */
    @Override
    public void OnClickButton(int buttonid, String tag, int dataInt, String dataStr, boolean isChecked, Object object) {
        switch (buttonid) {
            case 1://搜索接口，占用
                if (!TextUtils.isEmpty(dataStr)) {
                    GetAssertArchiveUserTelsModule dataExchange = new Gson().fromJson(dataStr,GetAssertArchiveUserTelsModule.class);
                    // Start from the normal, unlocked state; the branches below only override it.
                    ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_white2));
                    isLocking = false;
                    if(commonItemEditTextAdapter !=null){
                        if (dataExchange != null && dataExchange.getResult()!=null
                                && dataExchange.getResult().size() > 0) {
                            commonItemEditTextAdapter.setFalseViewBg();
                            ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_f11f1f_tran_10));
                            isLocking = true;
                            for (int i = 0; i < dataExchange.getResult().size(); i++) {
                                commonItemEditTextAdapter.selectViewBg(dataExchange.getResult().get(i).getTelNo(),
                                        dataExchange.getResult().get(i).getRecordUserName());
                            }
                        } else {
                            isLocking = false;
                            ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_white2));
                            commonItemEditTextAdapter.onViewBg();
                        }
                    }
                }else{
                    isLocking = false;
                    ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_white2));
                    commonItemEditTextAdapter.onViewBg();
                }
                break;
        }
    }
    /*-------------------------------------企业数据--------------------------------------*/
    private String archiveProductLineId = "";
    /**
     * Picker state for the enterprise section. Each id string is sent on submit, and each list is
     * filled by LoadEnterpriseData and read by its picker.
     */
    private List<CommonProjectListModule.ResultDTO> productLineList = new ArrayList<>();

    private String archiveDepartmentId = "";
    private List<CommonProjectListModule.ResultDTO> contactDepartmentList = new ArrayList<>();

    /**
     * Province tree from getAreaList, with a 全部 entry inserted at the head of each city list. It
     * stays null until that reply arrives. The chooser and responseEnterpriseData set selection
     * flags on it directly.
     */
    private List<AreaListModule.AreaModule> areaList;
    private List<String> areaStrList = new ArrayList<>();
    /**
     * Submitted as the province list. The chooser's confirm rebuilds it, and
     * responseEnterpriseData replaces it with the stored record's list.
     */
    private List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();
    private String contactUserAreaName = "";

    private String contactUserPosition = "";
    private String contactUserPositionName = "";
    private List<CommonProjectListModule.ResultDTO> contactUserPositionList = new ArrayList<>();

    /**
     * Created on the main thread along with the activity, so delayRun runs there.
     */
    private Handler handler = new Handler();
    /**
     * Posted by the phone input callback. It reads the name and phoneStrSearchInput when it runs,
     * not when it was posted.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            RequestHelp.assertArchiveUser(ArchiveNewFilingActivity.this,archiveType,id_2, et_cooperate_name.getText().toString()
                    .trim(),phoneStrSearchInput,1,ArchiveNewFilingActivity.this::OnClickButton);
        }
    };

    private String comeType = "";
    /**
     * Starts four independent dictionary requests, and each success replaces the matching picker
     * list. A failure leaves the empty list, so that picker does nothing. Only the area request
     * shows its error.
     */
    private void LoadEnterpriseData() {
        //联系人产品
        OARequestApi.getSysDictByParentCode("CONTACT_PRODUCTLINE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                productLineList = data.getResult();
            }

            @Override
            public void onFailure(int errCode, String msg) {}

            @Override
            public void onTokenFail() {}
        });

        //联系人部门
        OARequestApi.getSysDictByParentCode("CONTACT_USER_DEPARTMENT", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                contactDepartmentList = data.getResult();
            }

            @Override
            public void onFailure(int errCode, String msg) {}

            @Override
            public void onTokenFail() {}
        });

        //地区
        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onFailure(int errCode, String msg) {
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onSuccess(AreaListModule data) {
                // For each province, marks only the first as selected and inserts a 全部 entry at
                // index 0 of its city list, whose code is the province code. The chooser's confirm
                // branch and responseEnterpriseData find this entry by its name.
                if(data !=null && data.getResult()!=null && data.getResult().size()>0){
                    for (int i = 0; i < data.getResult().size(); i++) {
                        if(i==0){
                            data.getResult().get(i).setSelect(true);
                        }else{
                            data.getResult().get(i).setSelect(false);
                        }
                        AreaListModule.AreaModule module = new AreaListModule.AreaModule();
                        module.setCode(data.getResult().get(i).getCode());
                        module.setProvinceCode(data.getResult().get(i).getCode());
                        module.setName("全部");
                        data.getResult().get(i).getCityList().add(0,module);
                    }
                    areaList = data.getResult();
                }
            }

            @Override
            public void onTokenFail() {}
        });

        //联系人职位
        OARequestApi.getSysDictByParentCode("CONTACT_USER_POSITION", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                contactUserPositionList = data.getResult();
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
            @Override
            public void onTokenFail() {

            }
        });

    }


    /**
     * Picker state for the expert section, filled by LoadExpertData.
     */
    private List<CommonProjectListModule.ResultDTO> contactDepartmentListExpert = new ArrayList<>(); //部门科室
    private String archiveDepartmentExpert = "";
    private List<CommonProjectListModule.ResultDTO> contactExpertPostList = new ArrayList<>(); //专家岗位
    private String archiveExpertPost = "";
    private List<CommonProjectListModule.ResultDTO> contactExpertTitleList = new ArrayList<>(); //专家职称
    private String archiveExpertTitle = "";
    /**
     * Three dictionary requests for the expert pickers. Each success replaces its list, and
     * failures are ignored.
     */
    private void LoadExpertData() {
        //部门科室
        OARequestApi.getSysDictByParentCode("EXPERT_DEPARTMENT", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                contactDepartmentListExpert = data.getResult();
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        //专家岗位
        OARequestApi.getSysDictByParentCode("EXPERT_POST", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                contactExpertPostList = data.getResult();
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
        //专家职称
        OARequestApi.getSysDictByParentCode("EXPERT_TITLE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule data) {
                contactExpertTitleList = data.getResult();
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
            @Override
            public void onTokenFail() {

            }
        });

    }
    /**
     * Set from the id extra. It is sent as the filing id on save and update, and used to fetch the
     * record in the edit modes.
     */
    private String id_2 = "";
    /**
     * Validates in this order: kind, name, at least one non-empty phone, company name, then the
     * product line, department and position labels. It stops at the first failure with a toast.
     * Areas, duties, remark and images are optional. type 1 saves a new filing and type 2 updates
     * one. Any other value builds the module and sends nothing.
     */
    private void requestEnterpriseData(int type){
        SetFilingModule module = new SetFilingModule();
        module.setId(id_2);
        if(TextUtils.isEmpty(archiveType)){
            mToast.showMessage("请选择类型",1000);
            return;
        }
        if(TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())){
            mToast.showMessage("请输入姓名",1000);
            return;
        }

        // Empty phone rows are skipped, so rows ["A", "", "B"] send [A, B]. Rows that are all
        // empty fail like an empty list.
        List<String> stringIDList = new ArrayList<>();
        if(commonItemEditTextAdapter !=null && commonItemEditTextAdapter.getList()!=null
                && commonItemEditTextAdapter.getList().size()>0){
            for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                if(!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())){
                    stringIDList.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                }
            }
        }else{
            mToast.showMessage("请输入手机号",1000);
            return;
        }
        if(stringIDList.isEmpty()){
            mToast.showMessage("请输入手机号",1000);
            return;
        }
        if(TextUtils.isEmpty(et_archive_name.getText().toString().trim())){
            mToast.showMessage("请输入企业名称",1000);
            return;
        }
        // The labels are checked rather than the ids. In edit mode both come from the stored
        // record.
        if(TextUtils.isEmpty(tv_archive_product_line_txt.getText().toString().trim())){
            mToast.showMessage("请选择产品线",1000);
            return;
        }
        if(TextUtils.isEmpty(tv_archive_department_txt.getText().toString().trim())){
            mToast.showMessage("请选择部门",1000);
            return;
        }
        if(TextUtils.isEmpty(tv_archive_position_txt.getText().toString().trim())){
            mToast.showMessage("请选择职位",1000);
            return;
        }
        module.setArchiveType(archiveType);
        module.setArchiveUserName(et_cooperate_name.getText().toString().trim());
        module.setTelNos(stringIDList);
        module.setArchiveName(et_archive_name.getText().toString().trim());
        module.setArchiveProductline(archiveProductLineId);
        module.setArchiveDepartment(archiveDepartmentId);
        module.setProvinceList(setAreaListModuleList);
        module.setArchivePosition(contactUserPosition);
        // Only imgUrlOne is submitted, so contract images that are still local, or whose upload
        // failed, are not included.
        Attachment dataCom = new Attachment();
        dataCom.setImageList(imgUrlOne);
        dataCom.setOtherList(contractFileList);
        module.setArchiveCardList(dataCom);
        module.setArchiveContent(et_responsibilities.getText().toString().trim());
        module.setArchiveRemark(et_archive_desc.getText().toString().trim());
        TLog.e("setFilingModule","setFilingModule:"+new Gson().toJson(module));
        if(type==1){
            setRequestEnterpriseData(module);
        }else if(type==2){
            updateEnterpriseData(module);
        }
    }

    /**
     * Loads the record for enterprise edit and fills the shared and enterprise fields. Its phones
     * replace phoneList, and the adapter is only handed the list when the record has phones.
     */
    private void responseEnterpriseData() {
        OARequestApi.getProjectArchive(id_2, new BaseRequestApi.ResponseMoldel<ArchiveListChildModule>() {

            @Override
            public void onSuccess(ArchiveListChildModule data) {
                et_cooperate_name.setText(data.getArchiveUserName());
                phoneList.clear();
                if(data.getTelNos()!=null && data.getTelNos().size()>0){
                    for (int i = 0; i < data.getTelNos().size(); i++) {
                        GetAssertArchiveUserModule module = new GetAssertArchiveUserModule();
                        module.setEditTextStr(data.getTelNos().get(i));
                        phoneList.add(module);
                    }
                    if(commonItemEditTextAdapter!=null){
                        commonItemEditTextAdapter.setList(phoneList);
                    }
                }
                et_archive_name.setText(data.getArchiveName());//企业名称
                tv_archive_product_line_txt.setText(data.getArchiveProductlineName());//产品线
                archiveProductLineId = data.getArchiveProductline();
                tv_archive_department_txt.setText(data.getArchiveDepartmentName());//部门
                archiveDepartmentId = data.getArchiveDepartment();
                // Rebuilds the area summary: a whole province contributes its name, and any other
                // province contributes each city name.
                if(data.getArchiveProvinceList()!=null && data.getArchiveProvinceList().size()>0){
                    areaStrList.clear();
                    for (int i = 0; i < data.getArchiveProvinceList().size(); i++) {
                        if( data.getArchiveProvinceList().get(i).getIsWhole()==1){
                            areaStrList.add( data.getArchiveProvinceList().get(i).getProvinceName());
                        }else{
                            for (int j = 0; j < data.getArchiveProvinceList().get(i).getCityList().size(); j++) {
                                areaStrList.add(data.getArchiveProvinceList().get(i).getCityList().get(j).getCityName());
                            }
                        }

                        // Marks the stored selections on areaList so the chooser opens with them.
                        // This needs areaList, which the getAreaList request started in
                        // setEnterpriseData fills. If that reply has not arrived yet, areaList is
                        // null and nothing is marked. The marking repeats once per stored
                        // province, but it only sets flags to true, so repeats change nothing.
                        if(areaList !=null&& areaList.size()>0){
                            for (int k = 0; k < areaList.size(); k++) {
                                for (int l = 0; l < data.getArchiveProvinceList().size(); l++) {
                                    if(areaList.get(k).getCode().equals(data.getArchiveProvinceList().get(l).getProvinceCode())){
                                        areaList.get(k).setAddSelect(true);
                                        if(data.getArchiveProvinceList().get(l).getIsWhole()==1){ //全部选择中处理
                                            for (int m = 0; m < areaList.get(k).getCityList().size(); m++) {
                                                if( areaList.get(k).getCityList().get(m).getName().equals("全部")){
                                                    areaList.get(k).getCityList().get(m).setAddSelect(true);
                                                }
                                            }
                                        }
                                        for (int m = 0; m < areaList.get(k).getCityList().size(); m++) {
                                            for (int n = 0; n < data.getArchiveProvinceList().get(l).getCityCodeList().size(); n++) {
                                                if(areaList.get(k).getCityList().get(m).getCode().equals(data.getArchiveProvinceList().get(l).getCityCodeList().get(n))){
                                                    areaList.get(k).getCityList().get(m).setAddSelect(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The stored province list is submitted as it is unless the chooser is
                    // confirmed again.
                    setAreaListModuleList = data.getArchiveProvinceList();
                    Log.e("areaStrList","areaStrList-areaList:"+new Gson().toJson(areaList));
                    Log.e("areaStrList","areaStrList:"+new Gson().toJson(areaStrList));
                    contactUserAreaName = ListToString.listToString(areaStrList);
                    int cityNum = 0;
                    if (!setAreaListModuleList.isEmpty()) {
                        for (int i = 0; i < setAreaListModuleList.size(); i++) {
                            cityNum += setAreaListModuleList.get(i).getCityCodeList().size();
                        }
                    }
                    tv_archive_area_txt.setText(ListToString.listToString(areaStrList) + "\n（已选择" + cityNum + "个市）");

                }else{
                    tv_archive_area_txt.setText("");
                }
                tv_archive_position_txt.setText(data.getArchivePositionName());//职务
                contactUserPosition = data.getArchivePosition();
                // Images are only loaded when the record has some. imgUrlOne then refers to the
                // record's own list, while imgUrlOne2 receives a copy of its entries.
                if(data.getArchiveCardList()!=null && data.getArchiveCardList().getImageList()!=null &&
                        data.getArchiveCardList().getImageList().size()>0){
                    //合同附件
                    if(!imageListStrThree.isEmpty()){
                        imageListStrThree.clear();
                    }
                    for (int i = 0; i < data.getArchiveCardList().getImageList().size(); i++) {
                        imageListStrThree.add(data.getArchiveCardList().getImageList().get(i).getUrl());
                    }
                    imgUrlOne = data.getArchiveCardList().getImageList();
                    imgUrlOne2.addAll(data.getArchiveCardList().getImageList());
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }
                    faultPictureAdapter3.setList(imageListStrThree);
                }
                et_responsibilities.setText(data.getArchiveContent());
                et_archive_desc.setText(data.getArchiveRemark());
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    /*-------------------------------------专家数据--------------------------------------*/
    private void responseExpertData() {
        // Loads the record for expert edit. It works like responseEnterpriseData without areas or
        // images, and the phones go to phoneListExpert.
        OARequestApi.getProjectArchive(id_2, new BaseRequestApi.ResponseMoldel<ArchiveListChildModule>() {
            @Override
            public void onSuccess(ArchiveListChildModule data) {
                et_cooperate_name.setText(data.getArchiveUserName());
                phoneListExpert.clear();
                if(data.getTelNos()!=null && data.getTelNos().size()>0){
                    for (int i = 0; i < data.getTelNos().size(); i++) {
                        GetAssertArchiveUserModule module = new GetAssertArchiveUserModule();
                        module.setEditTextStr(data.getTelNos().get(i));
                        phoneListExpert.add(module);
                    }
                    if(commonItemEditTextAdapter!=null){
                        commonItemEditTextAdapter.setList(phoneListExpert);
                    }
                }
                // The organisation name uses the same archiveName field as the enterprise company
                // name.
                et_archive_expert_name.setText(data.getArchiveName());//单位名称

                tv_expert_department_txt.setText(data.getArchiveDepartmentName());//部门科室
                archiveDepartmentExpert = data.getArchiveDepartment();
                tv_expert_position_txt.setText(data.getArchiveExpertPostName());//职务
                archiveExpertPost = data.getArchiveExpertPost();
                tv_expert_title_txt.setText(data.getArchiveExpertTitleName());//职称
                archiveExpertTitle = data.getArchiveExpertTitle();

                et_archiveExpertSpeciality.setText(data.getArchiveExpertSpeciality());
                et_expert_desc.setText(data.getArchiveRemark());

            }

            @Override
            public void onFailure(int errCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }
    /**
     * Validates kind, name, phones, organisation name, department, post, title and speciality in
     * that order; the remark is optional. No product line, area or images are sent. type 1 and
     * type 2 use the same save and update calls as enterprise filings.
     */
    private void requestExpertData(int type){
        SetFilingModule module = new SetFilingModule();
        module.setId(id_2);
        if(TextUtils.isEmpty(archiveType)){
            mToast.showMessage("请选择类型",1000);
            return;
        }
        if(TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())){
            mToast.showMessage("请输入姓名",1000);
            return;
        }

        List<String> stringIDList = new ArrayList<>();
        if(commonItemEditTextAdapter !=null && commonItemEditTextAdapter.getList()!=null
                && commonItemEditTextAdapter.getList().size()>0){
            for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                if(!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())){
                    stringIDList.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                }
            }
        }else{
            mToast.showMessage("请输入手机号",1000);
            return;
        }
        if(stringIDList.isEmpty()){
            mToast.showMessage("请输入手机号",1000);
            return;
        }

        if(TextUtils.isEmpty(et_archive_expert_name.getText().toString().trim())){
            mToast.showMessage("请输入单位名称",1000);
            return;
        }

        if(TextUtils.isEmpty(tv_expert_department_txt.getText().toString().trim())){
            mToast.showMessage("请选择部门或科室",1000);
            return;
        }

        if(TextUtils.isEmpty(tv_expert_position_txt.getText().toString().trim())){
            mToast.showMessage("请选择职务",1000);
            return;
        }
        if(TextUtils.isEmpty(tv_expert_title_txt.getText().toString().trim())){
            mToast.showMessage("请选择职称",1000);
            return;
        }
        if(TextUtils.isEmpty(et_archiveExpertSpeciality.getText().toString().trim())){
            mToast.showMessage("请输入专业",1000);
            return;
        }

        module.setArchiveType(archiveType);
        module.setArchiveUserName(et_cooperate_name.getText().toString().trim());
        module.setTelNos(stringIDList);
        module.setArchiveName(et_archive_expert_name.getText().toString().trim());
        module.setArchiveDepartment(archiveDepartmentExpert);
        module.setArchiveExpertPost(archiveExpertPost);
        module.setArchiveExpertTitle(archiveExpertTitle);
        module.setArchiveExpertSpeciality(et_archiveExpertSpeciality.getText().toString().trim());
        module.setArchiveRemark(et_expert_desc.getText().toString().trim());
        TLog.e("setFilingModule","setFilingModule:"+new Gson().toJson(module));
        if(type==1){
            setRequestEnterpriseData(module);
        }else if(type==2){ //编辑保存
            updateEnterpriseData(module);
        }
    }

    /**
     * Shared save for both kinds. The button is made unclickable and a loading dialog is shown, so
     * a second tap cannot send a duplicate; success and failure both restore it. On success, an
     * EventCenter carrying 1276 is posted before the activity finishes.
     */
    private void setRequestEnterpriseData(SetFilingModule module) {
        mDialog.showLoadingDialog();
        tv_submit_btn.setClickable(false); //设置未点击，保存成功再点击
        OARequestApi.saveProjectArchive(module, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum data) {
                tv_submit_btn.setClickable(true);
                mDialog.closeDialog();
                mToast.showMessage("保存成功",1000);
                EventBus.getDefault().post(new EventCenter<>(1276));
                finish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg,1000);
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shared update for both kinds. The button is locked the same way, and an EventCenter carrying
     * 1277 is posted on success.
     */
    private void updateEnterpriseData(SetFilingModule module) {
        mDialog.showLoadingDialog();
        tv_submit_btn.setClickable(false); //设置未点击，保存成功再点击
        OARequestApi.updateProjectArchive(module, new BaseRequestApi.ResponseMoldel<ResultBoolean>() {
            @Override
            public void onSuccess(ResultBoolean data) {
                tv_submit_btn.setClickable(true);
                mDialog.closeDialog();
                mToast.showMessage("修改成功",1000);
                EventBus.getDefault().post(new EventCenter<>(1277));
                finish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg,1000);
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }



    /**
     * Handles the picker's result. upLoadImage stripped the marker before launching the picker, so
     * every branch here re-adds it while there are fewer than 9 entries.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLog.e("imgs3","imgs31:"+data);
        TLog.e("imgs3","imgs31:"+requestCode);
        TLog.e("imgs3","imgs31:"+resultCode);
        // A cancelled or failed pick goes to the outer else branch, which only restores the
        // marker.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_DATA_THREE) {
                TLog.e("imgs3","imgs32:"+data);
                if (data != null) {
                    // The display list becomes exactly the picked paths. imgUrlOne is reset from
                    // imgUrlOne2 before the new uploads add to it.
                    List<String> list = data.getStringArrayListExtra("selectItems");
                    imageListStrThree.clear();
                    imgUrlOne.clear();
                    imgUrlOne.addAll(imgUrlOne2);
                    TLog.e("imgs3","imgs3:"+new Gson().toJson(list));
                    if (list != null && list.size() > 0) {
                        for (int k = 0; k < list.size(); k++) {
                            // The marker is removed from the picked paths before they are kept.
                            if (list.get(k).equals("drawable")) {
                                list.remove(list.get(k));
                            }
                        }
                        imageListStrThree.addAll(list);
                    }

                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }
                    if (faultPictureAdapter3 != null) {
                        // Delete icons are shown only when every entry but one is a URL, meaning
                        // all images are uploaded and the marker fills the last slot. Two URLs,
                        // one local path and the marker give 2 against 3, so the icons stay off
                        // until the upload finishes.
                        int number = 0;
                        for (int i = 0; i < imageListStrThree.size(); i++) {
                            if (imageListStrThree.get(i).contains("http")) {
                                number++;
                            }
                        }
                        Log.e("ssss","data3:"+number);
                        Log.e("ssss","data4:"+imageListStrThree.size());
                        if ((number) == imageListStrThree.size()-1) {
                            faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                        } else {
                            faultPictureAdapter3.setShowDeleteIcon(false, imageListStrThree);
                        }
                    }
                    // Starts uploading whatever in the list is still a local path.
                    uploadImages(imageListStrThree,3);
                } else {
                    TLog.e("imgs3","imgs4:"+new Gson().toJson(imageListStrThree));
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }
                    if (faultPictureAdapter3 != null) {
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                }
            }
        } else {
            if (requestCode == PHOTO_DATA_THREE) {
                TLog.e("imgs3","imgs32:"+data);
                if (imageListStrThree.size() < 9) {
                    imageListStrThree.add("drawable");
                }
                if (faultPictureAdapter3 != null) {
                    faultPictureAdapter3.setList(imageListStrThree);
                }
            }
        }
    }

    private void uploadImages(List<String> list,int pos) {
        TLog.e("imageList:","imageList:"+new Gson().toJson(list));
        boolean isAllUpload = true;
        for (int k = 0; k < list.size(); k++) {
            // The marker is ignored. Any other entry without an http or https scheme marks the
            // list as needing upload.
            if (!list.get(k).contains("drawable")) {
                if (!(list.get(k).contains("https://") || list.get(k).contains("http://"))) {
                    isAllUpload = false;
                }
            }
        }
        if (isAllUpload) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + list.toString());
        } else {
            List<String> imgList = new ArrayList<>();
            imgList.addAll(list);
            if (imgList.size() > 0) {
                for (int k = 0; k < imgList.size(); k++) {
                    if (imgList.get(k).equals("drawable")) {
                        imgList.remove(imgList.get(k));
                    }
                }
            }
            TLog.e("imageList:","imageList:"+imgList.toString());
           actionSubmit(imgList, pos);
        }
        TLog.e("adfasdfasd", "adfasdfasdfasd5555:" + list.toString());
    }

    /**
     * Set by every upload callback, success or failure. The final main-thread post in actionSubmit
     * reads it to decide whether to rebuild the grid from imgUrlOne.
     */
    private boolean isImageLoadSuccess = false;

    //上传对话框
    SweetAlertDialog uploadDialog;
    //上传中内容提示 %1$s 当前数量，%2$s 总数
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Shows a progress dialog and, on a new thread, hands each local path to
     * ImageUpLoadUtils.getAliOssUploadTempAccessKey. Success callbacks append to imgUrlOne and
     * imgUrlOne2 on the main thread. A failure dismisses the dialog and rebuilds the grid. An
     * empty list returns before any dialog is shown.
     */
    public void actionSubmit(List<String> imgList,int pos) {
        if (imgList == null || imgList.size() < 1) {
            return;
        }
        isImageLoadSuccess = false;
        // Replaces any dialog left over from an earlier upload round.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", imgList.size() + ""));
        uploadDialog.show();

        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imgList.size(); i++) {
                    String listStr = imgList.get(i);
                    // 已上传的网络图片不再上传
                    if (!listStr.contains("http://") && !listStr.contains("https://")) {
                        // Keeps the last slash: "/sdcard/DCIM/a.jpg" gives "/a.jpg".
                        String file_name = listStr.substring(listStr.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + file_name);

                        // Captured for the progress text. It is the position in imgList, which
                        // also counts the URLs skipped above. With [url, local1, local2], the last
                        // success shows 3/3.
                        int finalI = i;
                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext,pos,  file_name,
                                listStr, new OnImageCallBackListener() {
                                    @Override
                                    public void OnClickButton(int buttonId, int status, Attachment.AttachmentChild attachmentChild) { //1上传成功，其他为失败
                                        TLog.e("listModule", "listModule====12:" + status);
                                        TLog.e("listModule", "listModule====12:" + new Gson().toJson(attachmentChild));
                                        if (status == 1) {
                                            int tempI = finalI;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        // Both lists grow together, so the next picker
                                                        // round, which restores imgUrlOne from imgUrlOne2,
                                                        // keeps this upload.
                                                        imgUrlOne.add(attachmentChild);
                                                        imgUrlOne2.add(attachmentChild);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr, (tempI + 1) + "", imgList.size() + ""));
                                                            // The dialog closes when the success for the last
                                                            // position arrives; a success for an earlier
                                                            // position only updates the count.
                                                            if ((tempI + 1) == imgList.size()) {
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
                                            // The flag is set on failure too. The shown list is
                                            // rebuilt from imgUrlOne, so paths that failed drop
                                            // out and only uploaded images stay, with the
                                            // placeholder restored while under 9.
                                            isImageLoadSuccess = true;
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    uploadDialog.dismiss();
                                                    mToast.showMessage("上传图片失败,请重试", 0);
                                                    //图片数量恢复
                                                        if (imageListStrThree != null) {
                                                            imageListStrThree.clear();
                                                            if(imgUrlOne!=null && imgUrlOne.size()>0){
                                                                for (int i1 = 0; i1 < imgUrlOne.size(); i1++) {
                                                                    imageListStrThree.add(imgUrlOne.get(i1).getUrl());
                                                                }
                                                            }
                                                            if (imageListStrThree.size() < 9) {
                                                                imageListStrThree.add("drawable");
                                                            }
                                                            if(faultPictureAdapter3!=null){
                                                                faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                            }
                                                        }
                                                }
                                            });
                                        }
                                    }
                                });
                    }
                }
                // Queued after the loop has dispatched every upload. It rebuilds the grid from
                // whatever imgUrlOne holds when it runs, plus the marker. If imgUrlOne is empty,
                // the list is left cleared and the adapter is not refreshed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isImageLoadSuccess) {
                            if (imageListStrThree != null) {
                                imageListStrThree.clear();
                                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                    for (int i1 = 0; i1 < imgUrlOne.size(); i1++) {
                                        imageListStrThree.add(imgUrlOne.get(i1).getUrl());
                                    }
                                    if (imageListStrThree.size() < 9) {
                                        imageListStrThree.add("drawable");
                                    }
                                    if(faultPictureAdapter3!=null){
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
     * Main-thread handler that the upload thread uses for dialog and grid updates.
     */
    public Handler mHandler = new Handler();

    /**
     * Hides the submit button while the soft keyboard is shown and restores it when the keyboard
     * hides. It must run after findViewId assigns tv_submit_btn.
     */
    public void getSoft() {
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {

            @Override
            public void onKeyboardShow() {
                tv_submit_btn.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                tv_submit_btn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Disposing the name watcher stops pending debounced checks from touching this activity's
     * views once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (nameChangesDisposable != null) {
            nameChangesDisposable.dispose();
        }
        super.onDestroy();
    }
}
