/*
 * Lets the user pick a province, then a city, then a county in one list. Entries are grouped by
 * the first pinyin letter of each name, and a SideBar jumps to a letter. The caller passes a
 * ListCityModel under "countrylist", and initdata shows its provinces. Each tap moves datatye to
 * the next level, rebuilds the list from the chosen entry's children and appends that entry's name
 * to shengshixian. The third tap returns the joined name and the county id with RESULT_OK and
 * finishes. Home_BrandAdapter draws the rows and shows a letter header above the first row of each
 * letter group.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.model.county.CityModel;
import com.torsarex.app.frameworklib.model.county.CountyModel;
import com.torsarex.app.frameworklib.model.county.ProvinceModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.SideBar;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.BrandExampleModel;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.utils.ModelComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

@Route(path = "/UserLib/CityActivity")
public class CityActivity extends BaseActivity {
    private Home_BrandAdapter adapter;
    private SideBar brand_letterlistview;
    private TextView shengshixian_info;
    private ListView brand_listview;
    /**
     * SourceDateList is what the adapter shows. SourceSoreDateList holds a copy of the city or
     * county level, and the list's click handler indexes it by tapped position in cases 1 and 2.
     */
    private List<BrandExampleModel> SourceDateList, SourceSoreDateList;
    private ModelComparator pinyinComparator;
    private Button retry;
    /**
     * Moves 0 to 1 to 2 with each tap and goes back to 0 on the final pick.
     */
    int datatye = 0;//0-省  1-市  2-县
    /**
     * Index of the chosen province in provincePageList, taken from the entry's location rather
     * than its sorted position.
     */
    int CityID = 0;
    /**
     * Display name built up by appending the province, city and county names with no separator.
     */
    String shengshixian;

    /**
     * Extra keys on the result Intent that is set on the final pick.
     */
    public static final String RESULT_DATA_NAME = "RESULT_DATA_NAME";
    public static final String RESULT_DATA_ID = "RESULT_DATA_ID";

    /**
     * Passing a requestCode to navigation starts this screen for a result, so the caller gets
     * RESULT_DATA_NAME and RESULT_DATA_ID back.
     */
    public static void actionStart(Activity context,int requestCode, ListCityModel listCityModel) {
        ARouter.getInstance().build("/UserLib/CityActivity")
                .withSerializable("countrylist", listCityModel)
                .navigation(context, requestCode);
    }

    String ActivityType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.city_activity;
    }

    MultiStateView mMultiStateView;
    List<ProvinceModel> provincePageList;



    @Override
    protected void getBundleExtras(Bundle bundle) {
        ListCityModel getCityparama = new ListCityModel();
        // This key must match the one used by withSerializable in actionStart.
        Object o = bundle.get("countrylist");
        // The cast throws ClassCastException if the extra is another type; a missing extra gives
        // null, and the next line then throws.
        getCityparama = ((ListCityModel)  o);
        // Every level is read from this list, and all later lookups index into it.
        provincePageList = getCityparama.getProvinceList();
    }

    @Override
    protected void initViewsAndEvents() {
        // Created before any tap because cases 0 and 1 clear and refill it.
        SourceSoreDateList = new ArrayList<>();
        initView();
        initTitleBar("区域", true);
        initdata(provincePageList);
    }



    public void initView() {
        mMultiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        shengshixian_info = (TextView) findViewById(R.id.shengshixian_info);
        pinyinComparator = new ModelComparator();
        brand_listview = (ListView) findViewById(R.id.brand_listview);
        brand_letterlistview = (SideBar) findViewById(R.id.brand_letterlistview);
        brand_letterlistview.setVisibility(View.VISIBLE);
        // Jumps the list to the first row whose sort letter matches the touched letter. A letter
        // with no rows gives -1 and leaves the list where it is.
        brand_letterlistview.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The char is widened to its code, which getPositionForSection compares against
                // each row's letter.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    brand_listview.setSelection(position);
                }
            }
        });
    }

    /**
     * Searches every city of the province at CityID for a county with this id. It returns that
     * county's whole sibling list, or null when nothing matches.
     */
    private List<CountyModel> getCountybyID(String ID) {
        List<CityModel> cityList = provincePageList.get(CityID).getCityList();
        for (int i = 0; i < cityList.size(); i++) {
            List<CountyModel> countyList = cityList.get(i).getCountyList();
            for (int j = 0; j < countyList.size(); j++) {
                String id = countyList.get(j).getId();
                if (id.equals(ID)) {
                    return countyList;
                }
            }
        }
        return null;
    }

    private void getCitys() {

    }

    private void initdata(final List<ProvinceModel> countyList) {
        mMultiStateView.setViewState(0);
        // At the top level each entry's location is its index in the unsorted province list, and
        // it survives the sort below.
        SourceDateList = fillData(countyList);
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new Home_BrandAdapter(mContext, SourceDateList);
        brand_listview.setAdapter(adapter);
        brand_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The current level decides what a tap does, since every level uses the same
                // ListView and adapter.
                switch (datatye) {
                    case 0:
                        shengshixian = SourceDateList.get(position).getName();
                        shengshixian_info.setText(shengshixian);
                        datatye = 1;
                        // the list is sorted, so map back to the province's original index
                        CityID = SourceDateList.get(position).getLocation();
                        // Each city is numbered by its index before fillCityData copies that
                        // number into its entry, so a sorted city row can be traced back to its
                        // CityModel in case 1.
                        List<CityModel> cityList = countyList.get(CityID).getCityList();
                        for (int i = 0; i < cityList.size(); i++) {
                            cityList.get(i).setLocation(i);
                        }
                        SourceDateList = fillCityData(cityList);
                        Collections.sort(SourceDateList, pinyinComparator);
                        // Refilled with the new level so that the next tap's position indexes the
                        // list now on screen.
                        SourceSoreDateList.clear();
                        SourceSoreDateList.addAll(SourceDateList);
                        adapter.updateAdapter(SourceDateList);
                        break;
                    case 1:
                        datatye = 2;
                        // The tapped row's location is the city's index in the province's city
                        // list, and that city's counties become the next level.
                        List<CountyModel> arear_List = countyList.get(CityID).getCityList().get(SourceSoreDateList.get(position).getLocation()).getCountyList();
                        SourceDateList = fillCountyData(arear_List);
                        Collections.sort(SourceDateList, pinyinComparator);
                        // For example, province name P followed by city name C gives the text PC.
                        shengshixian += SourceSoreDateList.get(position).getName();
                        shengshixian_info.setText(shengshixian);
                        SourceSoreDateList.clear();
                        SourceSoreDateList.addAll(SourceDateList);
                        adapter.updateAdapter(SourceDateList);
                        break;
                    case 2:
                        // Reset before finishing so the level state starts at the province again.
                        datatye = 0;
                        // countyId here is the id that fillCountyData copied from
                        // CountyModel.getId, and it is the value returned to the caller.
                        String countyId = SourceSoreDateList.get(position).getCountyId();
                        shengshixian += SourceSoreDateList.get(position).getName();
                        shengshixian_info.setText(shengshixian);
                        intent.putExtra(RESULT_DATA_NAME, shengshixian);
                        intent.putExtra(RESULT_DATA_ID, countyId);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Keeps every province. A name whose pinyin does not start with A to Z is grouped under #.
     * Pinyin is made without tones and with spaces between syllables, and only its first character
     * counts, so a name whose pinyin starts with g gets the letter G.
     */
    private List<BrandExampleModel> fillData(List<ProvinceModel> pageList) {
        List<BrandExampleModel> mSortList = new ArrayList<>();
        for (int i = 0; i < pageList.size(); i++) {
            BrandExampleModel brandExampleModel = new BrandExampleModel();
            brandExampleModel.setName(pageList.get(i).getName());
            brandExampleModel.setLocation(i);
            String countyId = pageList.get(i).getId();
            String name = pageList.get(i).getName();
            String asciistr = "";
            asciistr = PinyinHelper.convertToPinyinString(name, " ", PinyinFormat.WITHOUT_TONE);
            // An empty conversion gives an empty sort string, which fails the [A-Z] check and
            // falls through to #.
            String pinyin = asciistr.isEmpty() ? "" : asciistr.substring(0, 1);
            String sortString = pinyin.toUpperCase();

            if (sortString.matches("[A-Z]")) {
                brandExampleModel.setSortLetter(sortString.toUpperCase());
            } else {
                brandExampleModel.setSortLetter("#");
            }
            mSortList.add(brandExampleModel);
        }
        return mSortList;
    }

    /**
     * Unlike fillData, drops any city with an empty name or with a first pinyin character outside
     * A to Z, so the shown list can be shorter than cityList. The copied location keeps each row
     * linked to its CityModel.
     */
    private List<BrandExampleModel> fillCityData(List<CityModel> pageList) {
        List<BrandExampleModel> mSortList = new ArrayList<>();
        for (int i = 0; i < pageList.size(); i++) {
            BrandExampleModel brandExampleModel = new BrandExampleModel();
            brandExampleModel.setName(pageList.get(i).getName());
            brandExampleModel.setCountyId(pageList.get(i).getId());
            brandExampleModel.setLocation(pageList.get(i).getLocation());
            String name = pageList.get(i).getName();
            String asciistr = "";
            if (!name.equals("")) {
                asciistr = PinyinHelper.convertToPinyinString(name, " ", PinyinFormat.WITHOUT_TONE);
                String pinyin = asciistr.substring(0, 1);
                String sortString = pinyin.toUpperCase();
                if (!sortString.isEmpty() && sortString.matches("[A-Z]")) {
                    brandExampleModel.setSortLetter(sortString.toUpperCase());
                    mSortList.add(brandExampleModel);
                }
            }
        }
        return mSortList;
    }

    /**
     * Filters counties the same way fillCityData filters cities. Location is taken from each
     * CountyModel as it stands.
     */
    private List<BrandExampleModel> fillCountyData(List<CountyModel> pageList) {
        List<BrandExampleModel> mSortList = new ArrayList<>();
        for (int i = 0; i < pageList.size(); i++) {
            BrandExampleModel brandExampleModel = new BrandExampleModel();
            brandExampleModel.setName(pageList.get(i).getName());
            brandExampleModel.setCountyId(pageList.get(i).getId());
            brandExampleModel.setLocation(pageList.get(i).getLocation());
            String name = pageList.get(i).getName();
            String asciistr = "";
            if (!name.equals("")) {
                asciistr = PinyinHelper.convertToPinyinString(name, " ", PinyinFormat.WITHOUT_TONE);
                String pinyin = asciistr.substring(0, 1);
                String sortString = pinyin.toUpperCase();
                if (!sortString.isEmpty() && sortString.matches("[A-Z]")) {
                    brandExampleModel.setSortLetter(sortString.toUpperCase());
                    mSortList.add(brandExampleModel);
                }
            }
        }
        return mSortList;
    }


    /**
     * Keeps a reference to the list it is given, not a copy, so the activity swaps levels through
     * updateAdapter.
     */
    public class Home_BrandAdapter extends BaseAdapter {

        private Context context;
        private List<BrandExampleModel> list;

        public Home_BrandAdapter(Context context, List<BrandExampleModel> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Replaces the backing list and redraws; called each time the activity moves to a new
         * level.
         */
        public void updateAdapter(List<BrandExampleModel> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflated with a null parent, so layout params from the item's root view are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_brandlist, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = (TextView) convertView.findViewById(R.id.brand_sortlist_topletter);
                viewHolder.name = (TextView) convertView.findViewById(R.id.brand_sortlist_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A header shows only on the first row of a letter group. With letters A, A, B, row 1
            // has section 'A', whose first position is 0, so row 1 hides its header while rows 0
            // and 2 show one. This relies on equal letters being next to each other.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                viewHolder.tv.setVisibility(View.VISIBLE);
                viewHolder.tv.setText(list.get(position).getSortLetter());
            } else {
                viewHolder.tv.setVisibility(View.GONE);
            }
            viewHolder.name.setText(list.get(position).getName());

            return convertView;
        }

        /**
         * Uses the char code of the row's sort letter as the section number, so 'A' is 65 and '#'
         * is 35.
         */
        public int getSectionForPosition(int position) {
            return list.get(position).getSortLetter().charAt(0);
        }

        /**
         * Linear scan that returns the first row with this letter, or -1 when no row has it.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String str = list.get(i).getSortLetter();
                char firstChar = str.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }


        /**
         * Caches the header and name views on each recycled row so getView avoids repeated
         * findViewById calls.
         */
        final class ViewHolder {

            TextView tv;
            TextView name;
        }

    }
}
