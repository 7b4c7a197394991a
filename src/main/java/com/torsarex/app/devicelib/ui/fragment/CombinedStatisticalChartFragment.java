/*
 * Shows one of four statistics dashboards, chosen by the int type argument. Each dashboard has a
 * headline total, a ring chart and an EquipmentAdapter list, and for one type also a bar chart and
 * a coloured province map. initViewsAndEvents reads the filters from the arguments and wires the
 * views. The first time the fragment becomes visible, or when refresh is called, loadData styles
 * the header for the type and starts exactly one DeviceRequestApi request. That request's success
 * callback splits the returned rows into a total and the chart and list entries.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.model.ProvinceListWithTopFiveModel;
import com.torsarex.app.devicelib.model.QCCountTopFiveWithDeviceInfo;
import com.torsarex.app.devicelib.ui.adapter.EquipmentAdapter;
import com.torsarex.app.devicelib.ui.widgets.ColumnShapeView;
import com.torsarex.app.devicelib.ui.widgets.MapView.ChinaMapView;
import com.torsarex.app.devicelib.ui.widgets.RingView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class CombinedStatisticalChartFragment extends BaseLazyFragment implements EquipmentAdapter.EquipmentListener{

    private TextView numberTv;
    private TextView unitTv;
    private TextView nameTv;
    private View mapLl;
    /**
     * Compared with EquipmentAdapter.TYPE1 to TYPE4. It chooses the header colour, the labels and
     * the request in loadData, and it is also passed to the adapter so rows render for the same
     * type.
     */
    private int type;
    /**
     * These three filters go to every request. Bundle.getString returns null for a key that is
     * missing, so the "" defaults are replaced even when an argument was never set.
     */
    private String groupId = "";
    private String deviceType = "";
    private String eventDate = "";
    /**
     * Shown by every request's onFailure and hidden by every onSuccess. It is the only failure
     * feedback, so values from an earlier successful load stay on screen under it.
     */
    private View emptyIv;
    /**
     * Stores every value under the keys that initViewsAndEvents and getName read back. labelName
     * is read only by getName, not by initViewsAndEvents.
     */
    public static CombinedStatisticalChartFragment newInstance(String groupId, String labelName ,String eventDate, String deviceType , int type ) {

        CombinedStatisticalChartFragment fragment = new CombinedStatisticalChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("eventDate",eventDate);
        bundle.putString("deviceType",deviceType);
        bundle.putString("labelName",labelName);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_combined_statistical_chart;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance or otherwise be given a Bundle.
        groupId = getArguments().getString("groupId");
        eventDate = getArguments().getString("eventDate");
        deviceType = getArguments().getString("deviceType");
        type = getArguments().getInt("type");
        numberTv = (TextView) $(R.id.number_tv);
        unitTv = (TextView) $(R.id.unit_tv);
        nameTv = (TextView) $(R.id.name_tv);
        emptyIv = $(R.id.empty_iv);

        chinaMap = (ChinaMapView) $(R.id.china_map);
        columnShapeView = (ColumnShapeView) $(R.id.column_shape_view);
        equipmentRing = (RingView) $(R.id.equipment_ring);
        mapLl = $(R.id.map_ll);
        numberTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        equipmentRecycler = (RecyclerView) $(R.id.equipment_recycler);
        equipmentRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same type as the header, and this fragment as its listener, before
        // the list is filled by a request.
        adapter = new EquipmentAdapter(mContext,type);
        adapter.setEquipmentListener(this);
        equipmentRecycler.setAdapter(adapter);
        // The map and bar section starts hidden. Only the province request (TYPE3) can make it
        // visible again.
        mapLl.setVisibility(View.GONE);
    }

    /**
     * Sets the number colour, the name and the unit text for the type, then starts one request. A
     * type value outside TYPE1 to TYPE4 only makes nameTv visible and loads nothing.
     */
    private void loadData() {

        nameTv.setVisibility(View.VISIBLE);

        if (type == EquipmentAdapter.TYPE1) {
            numberTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_3D7EFF));
            nameTv.setText("保养项目");
            unitTv.setText("项");

            getTotalPatrolStatus();


        } else if (type == EquipmentAdapter.TYPE2) {
            numberTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_BD10E0));
            nameTv.setText("维修记录");
            unitTv.setText("次");

            getFaultPhenomenon();


        } else if (type == EquipmentAdapter.TYPE3) {
            numberTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_00BB2C));
            nameTv.setText("不良事件报告");
            unitTv.setText("份");

            getProvinceListWithTopFive();

        } else if (type == EquipmentAdapter.TYPE4) {
            numberTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_FB4354));
            nameTv.setText("");
            // TYPE4 has no name label, so nameTv is hidden after being made visible above.
            nameTv.setVisibility(View.GONE);
            unitTv.setText("份");

            getQCCountTopFiveWithDeviceInfo();

        }
    }

    /**
     * 查询质控统计数据
     */
    private void getQCCountTopFiveWithDeviceInfo() {

        // Unlike the other requests, the total comes from getTotalCount rather than from a summary
        // row, so every row in the top-five list feeds both the ring and the list.
        DeviceRequestApi.getQCCountTopFiveWithDeviceInfo(groupId, deviceType, eventDate, new BaseRequestApi.ResponseMoldel<QCCountTopFiveWithDeviceInfo>() {
            @Override
            public void onSuccess(QCCountTopFiveWithDeviceInfo data) {
                emptyIv.setVisibility(View.GONE);

                ArrayList<Float> nums = new ArrayList<>();
                ArrayList<DeviceSelectItemModel> items = new ArrayList<>();

                for (DeviceSelectItemModel info : data.getTopFiveList()) {
                    // A count that fails to parse is left out of the ring but its row is still
                    // listed. For example, counts "3", "x", "5" give ring values [3.0, 5.0] and
                    // three list rows.
                    try{
                        nums.add(Float.parseFloat(info.getCount()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    items.add(info);
                }

                numberTv.setText(data.getTotalCount());
                equipmentRing.updateDate(nums, null, false);
                adapter.setList(items);


            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                emptyIv.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取巡检项统计
     */
    private void getTotalPatrolStatus() {

        // Passes a fixed literal as the second argument, with eventDate and deviceType after it.
        DeviceRequestApi.getTotalPatrolStatus(groupId, "xjzt", deviceType, eventDate, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onSuccess(DeviceSelectItemListModel data) {
                emptyIv.setVisibility(View.GONE);
                ArrayList<Float> nums = new ArrayList<>();
                ArrayList<DeviceSelectItemModel> items = new ArrayList<>();
                for (DeviceSelectItemModel info : data.getPatrolStatusList()) {
                    // Rows named 巡检状态 or 全部状态 are summary rows. Their count goes to the headline
                    // instead of the charts, and if both appear, the later one's count is what
                    // stays shown.
                    if (!info.getName().equals("巡检状态") && !info.getName().equals("全部状态")) {
                        try{
                            nums.add(Float.parseFloat(info.getCount()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        items.add(info);
                    } else {
                        numberTv.setText(info.getCount());
                    }
                }
                equipmentRing.updateDate(nums, null, false);
                adapter.setList(items);

            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                emptyIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取维修统计数据
     */
    private void getFaultPhenomenon() {

        // Passes empty strings for the two middle parameters. Here eventDate comes before
        // deviceType, the reverse of the province request's order.
        DeviceRequestApi.getFaultPhenomenonOnMaintainIndicator(groupId, "",
                "", eventDate, deviceType, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel data) {
                        emptyIv.setVisibility(View.GONE);
                        ArrayList<Float> nums = new ArrayList<>();
                        ArrayList<DeviceSelectItemModel> items = new ArrayList<>();
                        for(DeviceSelectItemModel info : data.getFaultPhenomenonList()){
                            // Only a row named exactly 全部故障 is taken as the total. Every other
                            // row, including ones that fail to parse, still goes into the list.
                            if (info.getName().equals("全部故障")) {
                                numberTv.setText(info.getCount());
                            } else {
                                try{
                                    nums.add(Float.parseFloat(info.getCount()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                items.add(info);
                            }
                        }
                        equipmentRing.updateDate(nums, null, false);
                        adapter.setList(items);
                    }

                    @Override
                    public void onFailure(int errorNo, String errorMsg) {
                        emptyIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 获取地图数据
     */
    private void getProvinceListWithTopFive() {
        DeviceRequestApi.getProvinceListWithTopFive(groupId, eventDate, deviceType, new BaseRequestApi.ResponseMoldel<ProvinceListWithTopFiveModel>() {
            @Override
            public void onSuccess(ProvinceListWithTopFiveModel data) {
                emptyIv.setVisibility(View.GONE);

                // The map section's visibility depends on the event result list, not on the
                // province list that actually fills the map and bars.
                if(data.getEventResultList().isEmpty()) {
                    mapLl.setVisibility(View.GONE);
                }else {
                    mapLl.setVisibility(View.VISIBLE);

                }
                //顶部环形
                ArrayList<Float> nums = new ArrayList<>();
                ArrayList<DeviceSelectItemModel> items = new ArrayList<>();

                // data1 and mXLabels are filled in step, one entry per province that parsed, so
                // each bar lines up with its label.
                List<Long> data1 = new ArrayList<>();
                List<String> mXLabels = new ArrayList<>();
                // Tracks the largest province count, which is passed to the bar chart together
                // with the data.
                int maxC = 0;

                for(DeviceSelectItemModel info : data.getEventResultList()){
                    // Uses a substring test, unlike the exact name matches in the other requests,
                    // so any row whose name contains 全部 sets the headline and is left out of the
                    // charts.
                    if(info.getName().contains("全部")) {
                        numberTv.setText(info.getCount());
                    }else {
                        try {
                            nums.add(Float.parseFloat(info.getCount()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        items.add(info);
                    }
                }
                equipmentRing.updateDate(nums, null, false);
                adapter.setList(items);
                //地图统计
                for(DeviceSelectItemModel info : data.getProvinceList()){
                    try {
                        // The count is parsed twice, once as a long for the bar and once as an int
                        // for the maximum. A value beyond int range therefore throws on the second
                        // parse, and the continue drops that province from the bars, the labels
                        // and the map colouring together.
                        long count = Long.parseLong(info.getCount());
                        maxC = Math.max(maxC, Integer.parseInt(info.getCount()));
                        data1.add(count);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        continue;
                    }
                    mXLabels.add(info.getName());
                    // The colour is picked by the province's position in the list modulo the
                    // palette size. For example, index 6 with five colours gives colors[1].
                    // ChinaMapView.Area.nameOf maps the province name to a map area.
                    chinaMap.setPaintColor(ChinaMapView.Area.nameOf(info.getName()),colors[data.getProvinceList().indexOf(info)%colors.length],true);
                }


                columnShapeView.updateThisData(data1, mXLabels, maxC);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                emptyIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private RecyclerView equipmentRecycler;

    private RingView equipmentRing;

    /**
     * Five fully opaque ARGB colours that the province map cycles through.
     */
    private  int [] colors = {0xffBD10E0,0xffF10215,0xffF5A623,0xffF8DF1C,0xff7ED321};

    private ChinaMapView chinaMap;

    private ColumnShapeView columnShapeView;

    private EquipmentAdapter adapter;


    /**
     * This is the only automatic load. onUserVisible is empty, so later visibility does not
     * reload; refresh must be called for new data.
     */
    @Override
    protected void onFirstUserVisible() {

        loadData();


    }
    /**
     * Returns the labelName argument, or "" when it is null or empty.
     */
    public  String getName(){

        if(!TextUtils.isEmpty(this.getArguments().getString("labelName"))) {
            return this.getArguments().getString("labelName");
        }else {
            return "";
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
    private EquipmentAdapter.EquipmentListener mListener;

    public void setEquipmentListener(EquipmentAdapter.EquipmentListener listener) {
        mListener = (EquipmentAdapter.EquipmentListener) listener;
    }
    /**
     * Does nothing until initViewsAndEvents has created the adapter.
     */
    public void showAdapterAll() {

        if (adapter != null) {
            adapter.setShowAll(true);
        }
    }


    @Override
    public void showAll() {

    }

    /**
     * Reloads with the filters and type read from the arguments. It needs the views from
     * initViewsAndEvents, because loadData writes to them directly.
     */
    public void refresh() {

        loadData();
    }
}
