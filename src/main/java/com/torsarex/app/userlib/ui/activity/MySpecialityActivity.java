/*
 * Lets the user pick product-line specialities and brands under each, keeping the picks as a flat
 * list of SelectBrandModel pairs where id1/name1 is the speciality and id2/name2 the brand. That
 * list comes from the "list" extra or, when absent, from the stored user info. The server
 * catalogue fills the speciality list, and the brands of the tapped speciality fill the brand
 * list. Before each brand is added, the brand adapter calls addBeforeCheck, which clears the old
 * pick in single-select mode or otherwise allows at most five specialities and five brands per
 * speciality. A panel groups the pairs by speciality through getFilterMap and lets the user delete
 * them. On OK the pairs are returned as the "datas" extra, either directly or after
 * getUserSpeciaList groups them and the server accepts the update.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.ListUserSpecialityModel;
import com.torsarex.app.userlib.model.SelectBrandModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;
import com.torsarex.app.userlib.ui.adapter.BrandAdapter;
import com.torsarex.app.userlib.ui.adapter.SelectedBrandAdapter;
import com.torsarex.app.userlib.ui.adapter.SelectedSpecialityAdapter;
import com.torsarex.app.userlib.ui.adapter.SpecialityAdapter;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专长页
 */
public class MySpecialityActivity extends BaseActivity {

    //专长列表
    ListView lv_speciality;
    //品牌列表
    ListView lv_brand;
    //选中专长列表
    ListView mLvSelectedSpecia;
    //选中品牌列表
    ListView mLvSelectedBrand;
    //确定
    Button mBtnOk;
    //已选
    Button mSelected;
    //X
    TextView mTvClose;
    //选中布局
    RelativeLayout mLayoutSelected;
    //选中专长
    SelectedSpecialityAdapter mSelectedSpeciaAdapter;
    //选中品牌
    SelectedBrandAdapter mSelectedBrandAdapter;

    /**
     * State 0 shows content, 1 the error page with its retry button, and 3 the loading view, as
     * initData switches them.
     */
    MultiStateView multiStateView;
    /**
     * Scratch flag for getSelectedSpecialityLity's inner loop; its value only means something
     * during one pass of that loop.
     */
    boolean isExist = false;
    /**
     * Server catalogue of specialities with their brands; RefreshBrand indexes it by the position
     * of the tapped speciality row.
     */
    List<UserSpecialityModel> specialityList = new ArrayList<UserSpecialityModel>();
    //已选
    List<SelectBrandModel> mSelectList;
    //专长品牌
    List<SelectBrandModel> mBrandList;
    SpecialityAdapter mSpeciaAdapter;
    BrandAdapter mBrandAdapter;
    /**
     * Distinct specialities of the selection shown in the panel; positions reported by the panel's
     * speciality list index into it.
     */
    ArrayList<UserSpecialityModel> specialist = new ArrayList<>();
    /**
     * Speciality-to-brands grouping of the selection, read by setSelectedBrandAdapter. Keys are
     * new objects on every rebuild, so lookups loop over keys comparing productLineId instead of
     * calling get with another model.
     */
    Map<UserSpecialityModel, List<DictionaryModel>> map = new HashMap<>();
    /**
     * When true, adding a brand first clears the previous pick, and OK returns the selection
     * without a server call.
     */
    boolean singleSelect = false;
    boolean isFirstIn = true;

    /**
     * 专长编辑
     *
     * @param context
     * @param requestCode
     */
    public static void actionStart(final Activity context, int requestCode) {
        // Opens this screen without the singleSelect extra, so it runs in multi-select mode and OK
        // saves to the server before returning to requestCode.
        ARouter.getInstance()
                .build("/UserLib/MySpecialityActivity")
                .navigation(context, requestCode);
    }

    /**
     * Same route with singleSelect set to true: one pair at a time, and OK hands the pick straight
     * back.
     */
    public static void actionStartForSingleSelect(final Activity activity, int requestCode) {
        ARouter.getInstance()
                .build("/UserLib/MySpecialityActivity")
                .withBoolean("singleSelect", true)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "list" extra is cast without a check. If it is absent, the selection stays null and
        // is rebuilt later from the stored user info.
        mSelectList = (List<SelectBrandModel>) extras.getSerializable("list");
        // getBoolean yields false when the extra is missing, which is the multi-select mode used
        // by actionStart.
        singleSelect = extras.getBoolean("singleSelect");

        //刚进来，更新已选专长地图
        map = getFilterMap(mSelectList);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_speciality;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("编辑专长", true);

        lv_speciality = (ListView) $(R.id.lv_speciality);
        lv_brand = (ListView) $(R.id.lv_brand);
        mLvSelectedSpecia = (ListView) $(R.id.lv_selected_specia);
        mLvSelectedBrand = (ListView) $(R.id.lv_selected_brand);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mSelected = (Button) findViewById(R.id.btn_selected);
        mTvClose = (TextView) findViewById(R.id.tv_close_selected);
        mLayoutSelected = (RelativeLayout) findViewById(R.id.ll_selected);
        // The two panel lists get their adapters here, while the catalogue lists are bound later
        // in init2ListView.
        mSpeciaAdapter = new SpecialityAdapter(this);
        mBrandAdapter = new BrandAdapter(this);
        mSelectedSpeciaAdapter = new SelectedSpecialityAdapter(this);
        mLvSelectedSpecia.setAdapter(mSelectedSpeciaAdapter);
        mSelectedBrandAdapter = new SelectedBrandAdapter(this);
        mLvSelectedBrand.setAdapter(mSelectedBrandAdapter);

        // The brand adapter reports every check through this listener and asks addBeforeCheck
        // before each add.
        mBrandAdapter.setListener(new BrandAdapter.onBrandCheckListener() {
            @Override
            public void onBrandCheck(List<SelectBrandModel> list) {
                // Records the adapter's current selection; until the first check it stays null,
                // and initSelected2List then falls back to mSelectList.
                mBrandList = mBrandAdapter.getSelectedBrandList();
            }

            // Returning false vetoes adding addModel to list; the limits are measured against
            // mSelectList, not against list.
            @Override
            public boolean addBeforeCheck(List<SelectBrandModel> list, SelectBrandModel addModel) {
                // 单选状态，则选择前先清空上一个选择的
                if (singleSelect) {
                    // The list is emptied so the new pair replaces the old one; no limit applies
                    // in this mode.
                    list.clear();
                } else {
                    // This local map shadows the field and is rebuilt from the current selection
                    // on each check. For example, with five distinct specialities chosen, a brand
                    // under a sixth speciality finds no key and is refused, while a brand under
                    // one of the five goes on to the brand count.
                    Map<UserSpecialityModel, List<DictionaryModel>> map = getFilterMap(mSelectList);

                    // 专长 查找已选择的map是否存在
                    UserSpecialityModel currUserSpecModel = null;
                    for (UserSpecialityModel item : map.keySet()) {
                        if (item.getProductLineId().equals(addModel.getId1())) {
                            currUserSpecModel = item;
                            break;
                        }
                    }

                    // A speciality not yet chosen may only be added while fewer than five are
                    // chosen.
                    if (currUserSpecModel == null) {
                        //判断专长是否超过5个，超过则不能添加新的专长。
                        if (map.keySet().size() >= 5) {
                            mToast.showMessage("最多添加5类专长", 1000);
                            return false;
                        }
                    } else {
                        //判断品牌是否超过5个，超过则不能添加新的品牌。
                        if (map.get(currUserSpecModel) != null) {
                            List<DictionaryModel> currBrandModelList = map.get(currUserSpecModel);

                            DictionaryModel currBrandModel = null;
                            for (DictionaryModel brand : currBrandModelList) {
                                if (brand.getId().equals(addModel.getId2())) {
                                    currBrandModel = brand;
                                    break;
                                }
                            }
                            // A brand already chosen under this speciality passes regardless of
                            // count. A new one is refused once the speciality holds five, so a
                            // sixth brand returns false.
                            if (currBrandModel == null) {
                                if (currBrandModelList.size() >= 5) {
                                    mToast.showMessage("每个专长最多添加5种品牌", 1000);
                                    return false;
                                }
                            }
                        }
                    }
                }
                // Reached in single-select mode or when neither limit blocks the add.
                return true;
            }
        });


        // Without a "list" extra, the stored user's specialities are flattened into one pair per
        // brand. For example, A with brands x and y plus B with z gives (A,x), (A,y), (B,z). A
        // speciality with an empty brand list adds no pair.
        if (mSelectList == null) {
            mSelectList = new ArrayList<>();

            //从全局变量里，取结构对接口的格式，转换成下面
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            if (userInfo != null) {
                for (int i = 0; i < userInfo.getUserSpecialityList().size(); i++) {
                    for (DictionaryModel model : ((UserSpecialityModel) userInfo.getUserSpecialityList().get(i)).getBrandlist()) {
                        SelectBrandModel selectBrandModel = new SelectBrandModel();

                        selectBrandModel.setId1(((UserSpecialityModel) userInfo.getUserSpecialityList().get(i)).getProductLineId());
                        selectBrandModel.setName1(((UserSpecialityModel) userInfo.getUserSpecialityList().get(i)).getProductLineName());

                        selectBrandModel.setId2(model.getId());
                        selectBrandModel.setName2(model.getName());

                        mSelectList.add(selectBrandModel);
                    }
                }
            }
        }

        // The brand adapter gets the selection before any catalogue data arrives; the delete
        // handlers pass mSelectList again after changing it.
        mBrandAdapter.setSelectList(mSelectList);

        // Adapters are bound before initData so its success callback can fill them.
        init2ListView();
        initData();

        // 错误状态页的重试按钮
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reruns the whole of initData, which also sets the button listeners
                // again; setOnClickListener replaces the earlier ones.
                initData();
            }
        });
    }

    /**
     * Tapping a speciality row shows that speciality's brands in the brand list.
     */
    protected void init2ListView() {
        lv_speciality.setAdapter(mSpeciaAdapter);
        lv_brand.setAdapter(mBrandAdapter);
        mSpeciaAdapter.setListener(new SpecialityAdapter.OnSpecialityItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                RefreshBrand(pos);
            }
        });
    }

    /**
     * Shows loading, requests the catalogue asynchronously and attaches the OK, close and selected
     * button listeners; the buttons work even before the request returns.
     */
    public void initData() {
        // 加载中
        multiStateView.setViewState(3);

        UserRequestApi.getSpecialityList(new BaseRequestApi.ResponseMoldel<ListUserSpecialityModel>() {
            @Override
            public void onSuccess(ListUserSpecialityModel response) {
                // 内容
                multiStateView.setViewState(0);
                // A null list leaves the content state showing with whatever catalogue was loaded
                // before, which is empty on first load.
                if (response.getUserSpecialityList() != null) {
                    specialityList = response.getUserSpecialityList();
                    Log.d("sk", "大小=" + specialityList.size());
                    for (int i = 0; i < specialityList.size(); i++) {
                        Log.d("sk", specialityList.get(i).getProductLineName());
                    }
                    RefreshSpeciality();
                    // The first speciality's brands are shown by default after each load.
                    RefreshBrand(0);
                }
            }

            // Token failure changes no state, so the loading view stays up.
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errCode, String message) {
                // 错误
                multiStateView.setViewState(1);
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-select returns the selection as is, with no server call.
                if (singleSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("datas", (Serializable) mSelectList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The result is set only inside the save callback, after the server answers
                    // with success.
                    saveSpeciaToServer(mSelectList);
                }

            }
        });
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel and redraws the brand list so deletions made in the panel are
                // reflected.
                mLayoutSelected.setVisibility(View.GONE);
                mBrandAdapter.notifyDataSetChanged();
            }
        });
        mSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutSelected.setVisibility(View.VISIBLE);
                // The panel's contents and listeners are rebuilt every time it opens.
                initSelected2List();
            }
        });
    }

    /**
     * Groups the pairs per speciality, refuses an empty selection, then sends only the speciality
     * list to the profile update.
     */
    public void saveSpeciaToServer(List<SelectBrandModel> specialities) {

        List<UserSpecialityModel> listSpecia = new ArrayList<>();

        // With a null argument the check is skipped and an empty list is sent.
        if (specialities != null) {
            listSpecia = getUserSpeciaList(specialities);
            // Zero pairs means zero specialities, so the user is told to choose one and nothing is
            // sent.
            if (listSpecia.size() == 0) {
                mToast.showMessage("亲,必须选择一个专长", 200);
                return;
            }
        }

        mDialog.showLoadingDialog();
        // Twelve leading arguments are null and only the speciality list, the thirteenth argument,
        // carries data.
        UserRequestApi.getWanShanList(null, null, null, null,
                null, null, null, null, null, null,
                null, null, listSpecia, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel response) {
                        if (response != null) {
                            Toast.makeText(mContext, "修改专长成功", Toast.LENGTH_SHORT).show();
                            //保存个人信息
                            response.setToken(UserPreferences.getUserInfo().getToken());
                            UserPreferences.setUserInfo(response);
                            // Posted on the default EventBus after the stored info has been
                            // replaced.
                            EventBus.getDefault().post(new EventCenter<>(102));
                        }

                        // The dialog closes and the screen finishes with the selection even when
                        // the response is null.
                        mDialog.closeDialog();

                        Intent intent = new Intent();
                        intent.putExtra("datas", (Serializable) mSelectList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        // On failure the screen stays open with the selection kept, so OK can be
                        // pressed again.
                        mDialog.closeDialog();
                        mToast.showMessage(errCode + message, 1000);
                    }
                });
    }

    /**
     * Fills the panel from mBrandList and wires its speciality clicks and delete buttons.
     */
    public void initSelected2List() {
        if (mBrandList == null) {
            mBrandList = mSelectList;
        }
        specialist = getSelectedSpecialityLity(mBrandList);
        if (specialist.size() > 0) {
            // The map is rebuilt from mBrandList, so the panel groups the brand adapter's
            // selection.
            map.clear();
            map = getFilterMap(mBrandList);
            mSelectedSpeciaAdapter.setUserSpeciaList(specialist);
            // The first speciality is highlighted and its brands are shown by default.
            mSelectedBrandAdapter.setClickUserModel(specialist.get(0));
            setSelectedBrandAdapter(0);
        } else {
            mSelectedSpeciaAdapter.setUserSpeciaList(specialist);
            mSelectedBrandAdapter.notifyDataSetChanged();
        }
        mSelectedSpeciaAdapter.setListener(new SelectedSpecialityAdapter.onSelectedItemClickListener() {
            @Override
            public void onSelectedItemClick(int position) {
                map.clear();
                map = getFilterMap(mBrandList);
                // A tapped speciality's brands come from a map rebuilt just before, so deletions
                // made since the panel opened are included.
                mSelectedBrandAdapter.setClickUserModel(specialist.get(position));
                setSelectedBrandAdapter(position);
            }
        });
        mSelectedBrandAdapter.setListener(new SelectedBrandAdapter.onDelClickListener() {
            @Override
            public void onDelClick(UserSpecialityModel userSpecialityModel, DictionaryModel dicModel) {
                // A copy is walked, and the pair at the same index is removed from mSelectList;
                // only the first pair matching both ids goes.
                List<SelectBrandModel> mList = new ArrayList<>();
                mList.addAll(mSelectList);

                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId1().equals(userSpecialityModel.getProductLineId())) {
                        if (mList.get(i).getId2().equals(dicModel.getId())) {
                            mSelectList.remove(mSelectList.get(i));
                            mBrandAdapter.setSelectList(mSelectList);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onDelSeleteSpecia(UserSpecialityModel userSpeciaModel) {
                // Removing from specialist while iterating it with for-each is only allowed
                // because of the break that follows. Going on would throw
                // ConcurrentModificationException. Every pair of this speciality is also removed
                // from mSelectList.
                for (int i = mSelectList.size() - 1; i >= 0; i--) {
                    // Walking backward keeps the indices still to be visited valid, since each
                    // remove(i) shifts only later elements down.
                    if (mSelectList.get(i).getId1().equals(userSpeciaModel.getProductLineId())) {
                        mSelectList.remove(i);
                    }
                }
                mBrandAdapter.setSelectList(mSelectList);
                for (UserSpecialityModel model : specialist) {
                    if (model.getProductLineId().equals(userSpeciaModel.getProductLineId())) {
                        specialist.remove(model);
                        // After a speciality is removed, the first remaining one is shown; with
                        // none left the panel list is emptied.
                        if (specialist.size() > 0) {
                            mSelectedSpeciaAdapter.setUserSpeciaList(specialist);
                            mSelectedBrandAdapter.setClickUserModel(specialist.get(0));
                            setSelectedBrandAdapter(0);
                        } else {
                            mSelectedSpeciaAdapter.setUserSpeciaList(specialist);
                            mSelectedSpeciaAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Finds the map key whose productLineId matches specialist at position and hands its brands to
     * the panel adapter; with no match the adapter keeps its previous brand list.
     */
    private void setSelectedBrandAdapter(int position) {
        for (UserSpecialityModel temp : map.keySet()) {
            if (temp.getProductLineId().equals(specialist.get(position).getProductLineId())) {
                mSelectedBrandAdapter.setSelectedDicList(map.get(temp));
                break;
            }
        }
        mSelectedBrandAdapter.notifyDataSetChanged();
    }

    //刷新专长
    public void RefreshSpeciality() {
        mSpeciaAdapter.setSpecialityData(specialityList);
    }

    //刷新品牌
    public void RefreshBrand(int pos) {
        //根据专长位置查找专长模型
        UserSpecialityModel item = specialityList.get(pos);
        //更新品牌
        if (item != null && item.getBrandlist() != null && item.getBrandlist().size() > 0) {
            // Only a speciality with a non-empty brand list passes its brands; otherwise null goes
            // with the speciality.
            mBrandAdapter.setList(item, item.getBrandlist());
        } else {
            mBrandAdapter.setList(item, null);
        }

        mBrandAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the distinct specialities in order of first appearance, without brands. For example,
     * (A,x), (B,y), (A,z) yields [A, B].
     */
    public ArrayList<UserSpecialityModel> getSelectedSpecialityLity(List<SelectBrandModel> list) {
        ArrayList<UserSpecialityModel> specialityModels = new ArrayList<UserSpecialityModel>();
        for (SelectBrandModel model : list) {
            //把选择的专长分类
            if (specialityModels.size() > 0) {
                //循环判断，如果分类id存在则不添加一个新的分类模型
                for (int i = 0; i < specialityModels.size(); i++) {
                    UserSpecialityModel specialityModel = specialityModels.get(i);
                    if (model.getId1().equals(specialityModel.getProductLineId())) {
                        // The flag is reset for each scanned element, so it ends true only when
                        // the loop breaks on a matching id1.
                        isExist = true;
                        break;
                    } else {
                        isExist = false;
                    }
                }
                if (!isExist) {
                    UserSpecialityModel specialityModel = new UserSpecialityModel();
                    specialityModel.setProductLineId(model.getId1());
                    specialityModel.setProductLineName(model.getName1());
                    specialityModels.add(specialityModel);
                }
            } else {
                UserSpecialityModel specialityModel = new UserSpecialityModel();
                specialityModel.setProductLineId(model.getId1());
                specialityModel.setProductLineName(model.getName1());
                specialityModels.add(specialityModel);
            }
        }
        return specialityModels;
    }

    /**
     * 分类专长，返回Map<专长，List<品牌>>
     */
    public Map<UserSpecialityModel, List<DictionaryModel>> getFilterMap(List<SelectBrandModel> list) {
        // Null or empty input gives a new empty map, so callers can iterate without a null check.
        if (list == null || list.size() == 0) {
            return new HashMap<>();
        }
        Map<UserSpecialityModel, List<DictionaryModel>> specialityModels = new HashMap<>();
        for (SelectBrandModel model : list) {
            UserSpecialityModel currModel = null;
            // Keys are fresh models, so an existing one is found by comparing productLineId.
            for (UserSpecialityModel temp : specialityModels.keySet()) {
                if (model.getId1().equals(temp.getProductLineId())) {
                    currModel = temp;
                    break;
                }
            }
            if (currModel == null) {
                currModel = new UserSpecialityModel();
                currModel.setProductLineId(model.getId1());
                currModel.setProductLineName(model.getName1());

                specialityModels.put(currModel, new ArrayList<DictionaryModel>());
            }
            DictionaryModel dictionaryModel = new DictionaryModel();
            dictionaryModel.setId(model.getId2());
            dictionaryModel.setName(model.getName2());
            // For example, (A,x), (A,y), (B,z) becomes {A: [x, y], B: [z]}; a pair listed twice
            // adds its brand twice.
            specialityModels.get(currModel).add(dictionaryModel);

        }
        return specialityModels;
    }

    /**
     * 将已选的专长与专长品牌变为更新接口所需要的格式
     */
    public List<UserSpecialityModel> getUserSpeciaList(List<SelectBrandModel> list) {
        // Groups pairs the same way as getFilterMap, but also stores each brand list on its
        // speciality model.
        List<UserSpecialityModel> rtnList = new ArrayList<>();

        Map<UserSpecialityModel, List<DictionaryModel>> mapSpeciass = new HashMap<>();

        UserSpecialityModel currUserSpecModel;
        List<DictionaryModel> currDictionaryModelList;
        //循环专长集
        for (SelectBrandModel model : list) {
            currUserSpecModel = null;
            // 处理专长
            {
                for (UserSpecialityModel temp : mapSpeciass.keySet()) {
                    if (model.getId1().equals(temp.getProductLineId())) {
                        currUserSpecModel = temp;
                        break;
                    }
                }

                if (currUserSpecModel == null) {
                    currUserSpecModel = new UserSpecialityModel();
                    currUserSpecModel.setProductLineId(model.getId1());
                    currUserSpecModel.setProductLineName(model.getName1());
                    mapSpeciass.put(currUserSpecModel, new ArrayList<DictionaryModel>());
                }
            }

            // 处理品牌
            {
                DictionaryModel brand = new DictionaryModel();
                brand.setId(model.getId2());
                brand.setName(model.getName2());

                // The list was put in the map when the key was created, so this always finds it.
                currDictionaryModelList = mapSpeciass.get(currUserSpecModel);

                currDictionaryModelList.add(brand);

                // Setting the list after each brand leaves every speciality carrying all its
                // brands by the end of the loop.
                currUserSpecModel.setBrandlist(currDictionaryModelList);
            }
        }

        // The order follows HashMap iteration, not the order in which specialities were selected.
        for (UserSpecialityModel key : mapSpeciass.keySet()) {
            rtnList.add(key);
        }

        return rtnList;
    }

}
