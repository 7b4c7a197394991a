/*
 * Gathers search conditions and opens SearchFriendByConditionListActivity with their ids. The
 * speciality comes back from JustListActivity through onActivityResult, province and city come
 * from a two-level picker, the title comes from a single picker, and the unit is free text. The
 * city list and the title dictionary are fetched from the server on first use and then reused: the
 * city data is kept inside custom2Picker and the dictionary in listDictionaryModel. Each confirmed
 * choice is kept in a field that the search button reads, and any condition not chosen is passed
 * on as null.
 */
package com.torsarex.app.imlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.county.CityModel;
import com.torsarex.app.frameworklib.model.county.ProvinceModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.frameworklib.utils.CommonUtils;
import com.torsarex.app.imlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.ListDictionaryModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;
import com.torsarex.app.userlib.ui.activity.JustListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按条件查找
 */
public class SearchFriendByConditionActivity extends BaseActivity {


    /**
     * Opens the screen with no extras, matching getBundleExtras, which reads none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchFriendByConditionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_friend_by_condition;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    TextView textSelectZhuanChang, textSelectCity, textSelectZhiCheng;
    EditText editSelectDanwei;
    CustomPickers customPicker;
    Custom2Pickers custom2Picker;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("按条件查找", true);
        textSelectZhuanChang = (TextView) $(R.id.textSelectZhuanChang);
        textSelectCity = (TextView) $(R.id.textSelectCity);
        // The unit field shares onClick so that a tap moves the cursor to the end of its text.
        editSelectDanwei = (EditText) $(R.id.editSelectDanwei, onClick);
        textSelectZhiCheng = (TextView) $(R.id.textSelectZhiCheng);
        customPicker = (CustomPickers) $(R.id.customPicker);
        custom2Picker = (Custom2Pickers) $(R.id.custom2Picker);
        $(R.id.linZhuanChang, onClick);
        $(R.id.linCity, onClick);
        $(R.id.linZhiCheng, onClick);
        $(R.id.textSearch, onClick);
        CommonUtils.setEditTextHintFocusHide(editSelectDanwei);
    }

    /**
     * Request code that matches the speciality result coming back from JustListActivity.
     */
    public static final int ACTIVITY_REQUSTCODE_SELECT_ZHUANCHANG = 100;
    /**
     * Current speciality selection; only its first element is used for both the label and the
     * search.
     */
    List<UserSpecialityModel> mSpeciaSelectList = new ArrayList<>();

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linZhuanChang) {
                Bundle bundle = new Bundle();
                // The current selection goes out under "data", and the chosen list comes back
                // under "datas" in onActivityResult.
                bundle.putInt("type", 7);
                bundle.putString("value", "");
                bundle.putSerializable("data", (Serializable) mSpeciaSelectList);
                JustListActivity.actionStartForResult(SearchFriendByConditionActivity.this, bundle, ACTIVITY_REQUSTCODE_SELECT_ZHUANCHANG);
            } else if (v.getId() == R.id.linCity) {
                showCityPicker();
            } else if (v.getId() == R.id.linDanWei) {

            } else if (v.getId() == R.id.linZhiCheng) {
                showZhiCheng();
            } else if (v.getId() == R.id.textSearch) {

                // Each id stays null unless its selection exists, so only chosen conditions reach
                // the list screen; productLineName is always null, and titleName carries the unit
                // text, which may be an empty string.
                String productLineName = null;
                String titleName = editSelectDanwei.getText().toString();
                String spaciaId = null, provinceId = null, zhichengId = null;
                if (mSpeciaSelectList != null && mSpeciaSelectList.size() > 0) {
                    spaciaId = mSpeciaSelectList.get(0).getProductLineId();
                }
                if (provincePickerItem != null) {
                    provinceId = provincePickerItem.getId();
                }

                String cityId = null;
                if (cityPickerItem != null) {
                    cityId = cityPickerItem.getId();
                }

                if (zhichengPickerItem != null) {
                    zhichengId = zhichengPickerItem.getId();
                }

                // The "全部" province has id "-1" and clears both province and city, so choosing it
                // sends no region filter. A real province with city "全部" still sends cityId "-1".
                if (provincePickerItem != null && cityPickerItem != null && provinceId.equals("-1")) {
                    provinceId = null;
                    cityId = null;
                }

                SearchFriendByConditionListActivity.actionStart(mContext, spaciaId, productLineName, titleName, provinceId, cityId, zhichengId);
            } else if (v.getId() == R.id.editSelectDanwei) {
                // Moves the cursor to the end only when the field has text.
                if (editSelectDanwei.getText().length() != 0) {
                    editSelectDanwei.setSelection(editSelectDanwei.getText().length());
                }

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled speciality screen keeps the previous
        // selection; an empty returned list leaves the label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTIVITY_REQUSTCODE_SELECT_ZHUANCHANG) {
                mSpeciaSelectList = (List<UserSpecialityModel>) data.getSerializableExtra("datas");
                if (mSpeciaSelectList.size() > 0) {
                    UserSpecialityModel userSpecialityModel = mSpeciaSelectList.get(0);
                    textSelectZhuanChang.setText(userSpecialityModel.getProductLineName());
                }
            }
        }
    }

    /**
     * Last chosen title; it is also handed to the picker so the same item is preselected when
     * reopened.
     */
    CustomPickerItem zhichengPickerItem;

    /**
     * On the first call the dictionary is missing, so it is fetched with from = 2 and this method
     * runs again on success to build items from getTitleList. The select listener is registered
     * again on each show.
     */
    public void showZhiCheng() {
        if (listDictionaryModel == null) {
            getDictionaryList(2);
            return;
        }
        List<CustomPickerItem> data = new ArrayList<>();
        for (DictionaryModel dictionaryModel : listDictionaryModel.getTitleList()) {
            CustomPickerItem customPickerItem = new CustomPickerItem(dictionaryModel.getId(), dictionaryModel.getName());
            data.add(customPickerItem);
        }
        customPicker.show(data, zhichengPickerItem);
        customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
            @Override
            public void OnSelect(int position, CustomPickerItem currentCustomPickerItem) {
                zhichengPickerItem = currentCustomPickerItem;
                textSelectZhiCheng.setText(currentCustomPickerItem.name);
            }
        });
    }


    /**
     * Null until the first successful fetch; a failed fetch leaves it null, so the next tap on the
     * title row requests it again.
     */
    ListDictionaryModel listDictionaryModel;

    /**
     * The from value picks what runs after a successful fetch: 2 reopens the title picker, while 0
     * and 1 only cache the result.
     */
    public void getDictionaryList(final int from) {
        UserRequestApi.getDictionaryList(new BaseRequestApi.ResponseMoldel<ListDictionaryModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ListDictionaryModel respData) {
                listDictionaryModel = respData;
                if (from == 0) {

                } else if (from == 1) {

                } else if (from == 2) {
                    showZhiCheng();
                }
            }

            @Override
            public void onFailure(int failureCode, String failureMessage) {
                mToast.showMessage(failureMessage, 1000);
            }

        });
    }

    /**
     * Last confirmed province and city, read when the search button is pressed.
     */
    CustomPickerItem provincePickerItem, cityPickerItem;
    /**
     * Province used to preselect the picker when it is shown again.
     */
    CustomPickerItem currentCustomPickerItem;

    /**
     * Once the picker holds data it is shown again with the last province and no request is made,
     * and the listener set on the first load stays in place. Otherwise the city list is fetched
     * behind a loading dialog.
     */
    public void showCityPicker() {
        if (custom2Picker.getData() != null) {
            custom2Picker.setData(custom2Picker.getData(), currentCustomPickerItem);
            custom2Picker.show();
            return;
        }
        mDialog.showLoadingDialog();
        UserRequestApi.getCityList(new BaseRequestApi.ResponseMoldel<ListCityModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ListCityModel respData) {
                mDialog.closeDialog();
                List<CustomPickerItem> mCities = new ArrayList<>();
                List<ProvinceModel> provinceModelList = new ArrayList<>();

                //加个全部
                ProvinceModel provinceModelQ = new ProvinceModel();
                // A synthetic "全部" province with id "-1" and no cities is put first, so its only
                // city option becomes the "全部" item added in the loop.
                provinceModelQ.setId("-1");
                provinceModelQ.setName("全部");
                provinceModelQ.setCityList(new ArrayList<CityModel>());
                provinceModelList.add(provinceModelQ);

                provinceModelList.addAll(respData.getProvinceList());
                for (ProvinceModel provinceModel : provinceModelList) {
                    // Server entries named "全国" are left out of the picker.
                    if (provinceModel.getName().equals("全国")) {
                        continue;
                    }

                    CustomPickerItem customPickerItem = new CustomPickerItem(provinceModel.getId(), provinceModel.getName());
                    List<CustomPickerItem> custoItems = new ArrayList<>();
                    // Each province's city column starts with "全部" (id "-1") followed by its real
                    // cities, so a province with 3 cities gives 4 items.
                    customPickerItem.items = custoItems;

                    //加个全部
                    custoItems.add(new CustomPickerItem("-1", "全部"));

                    for (CityModel cityModel : provinceModel.getCityList()) {
                        custoItems.add(new CustomPickerItem(cityModel.getId(), cityModel.getName()));
                    }
                    mCities.add(customPickerItem);
                }

                custom2Picker.setData(mCities, currentCustomPickerItem);

                custom2Picker.show();
                custom2Picker.setOnSelectItemListener(new Custom2Pickers.On2PickerSelectItemListener() {
                    @Override
                    public void OnSelect(CustomPickerItem provinceCustomPickerItem, CustomPickerItem cityCustomPickerItem) {
                        // Stores the confirmed pair and shows it as "province city", e.g. "全部 全部"
                        // when the whole-list option is chosen at both levels.
                        currentCustomPickerItem = provinceCustomPickerItem;

                        provincePickerItem = provinceCustomPickerItem;
                        cityPickerItem = cityCustomPickerItem;
                        textSelectCity.setText(provincePickerItem.getName() + " " + cityPickerItem.getName());
                        Log.d("ttt", "省ID:" + provinceCustomPickerItem.getId() + ";" + "市ID:" + cityCustomPickerItem.getId());
                    }
                });
            }

            @Override
            public void onFailure(int failureCode, String failureMessage) {
                // On failure the picker's data stays null, so the next tap on the city row tries
                // the request again.
                mDialog.closeDialog();
                mToast.showMessage(failureMessage, 1000);
            }
        });
    }
}
