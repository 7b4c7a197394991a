/*
 * Shows a bottom dialog with two linked pickers, province in year_pv and city in month_pv, built
 * from a region list, and reports the chosen names and their codes to a ResultHandler. The
 * constructor builds the dialog and finds its views; show() fills the pickers from the regions,
 * attaches the select listeners and displays the dialog. Changing the province rebuilds the city
 * list from that province, resets the city to its first entry and pulses the city picker. On
 * confirm, codes are looked up by name and passed with the names to the handler; cancel only
 * dismisses.
 */
package com.torsarex.app.userlib.ui.widgets.selectDialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.RegionModel;

import java.util.ArrayList;
import java.util.List;

public class DataSelector {
    private Context context;
    /**
     * Built once by the constructor, so each show() reuses the same dialog and views.
     */
    private Dialog seletorDialog;
    private PickerView year_pv, month_pv, day_pv, hour_pv, minute_pv;
    private TextView tv_cancle, tv_select, tv_title;
    private TextView tv_year_pv, tv_month_pv, tv_day_pv;
    /**
     * Both lists are rebuilt in place and handed to the pickers again after each rebuild; cityList
     * holds the cities now offered in month_pv.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    /**
     * Passed to excuteAnimator as the animation duration, in milliseconds.
     */
    private final long ANIMATORDELAY = 200L;

    // 响应结果
    private ResultHandler handler;
    /**
     * Names of the current province and city, kept in step with the pickers; the codes below are
     * filled in only when the user confirms.
     */
    private String provinceText = "";
    private String provinceCode = "";
    private String cityText = "";
    private String cityCode = "";
    /**
     * Each entry must have a non-null city list, since every loop over the regions walks it
     * without a check.
     */
    private List<RegionModel.ResultDTO> regionList;

    public DataSelector(Context context, ResultHandler resultHandler, List<RegionModel.ResultDTO> data) {
        this.context = context;
        this.handler = resultHandler;
        this.regionList = data;
        initDialog();
        initView();
    }

    /**
     * 显示弹出框
     */
    public void show() {
        // loadComponent resets both pickers to their first entries, so setSelected must be called
        // after show() for its choice to stay.
        loadComponent();
        addListener();
        seletorDialog.show();
    }

    /**
     * 设置下一步按钮提示语
     *
     * @param bt1Tip
     */
    public void setNextBtTip(String bt1Tip) {
        tv_select.setText(bt1Tip);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 加载dialog
     */
    private void initDialog() {
        if (seletorDialog == null) {
            seletorDialog = new Dialog(context, R.style.time_dialog);
            // With cancelable off, back presses and outside touches do not close the dialog; only
            // the two buttons dismiss it.
            seletorDialog.setCancelable(false);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(R.layout.dialog_selector);
            Window window = seletorDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is as wide as the screen and sits at the bottom.
            lp.width = ScreenUtil.instance(context).getScreenWidth();
            window.setAttributes(lp);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        year_pv = (PickerView) seletorDialog.findViewById(R.id.year_pv);
        month_pv = (PickerView) seletorDialog.findViewById(R.id.month_pv);
        day_pv = (PickerView) seletorDialog.findViewById(R.id.day_pv);
        hour_pv = (PickerView) seletorDialog.findViewById(R.id.hour_pv);
        minute_pv = (PickerView) seletorDialog.findViewById(R.id.minute_pv);
        tv_cancle = (TextView) seletorDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) seletorDialog.findViewById(R.id.tv_select);
        tv_title = (TextView) seletorDialog.findViewById(R.id.tv_title);
        tv_year_pv = (TextView) seletorDialog.findViewById(R.id.tv_year_pv);
        tv_month_pv = (TextView) seletorDialog.findViewById(R.id.tv_month_pv);
        tv_day_pv = (TextView) seletorDialog.findViewById(R.id.tv_day_pv);
        // day_pv and the year, month and day labels are hidden here.
        day_pv.setVisibility(View.GONE);
        tv_year_pv.setVisibility(View.GONE);
        tv_day_pv.setVisibility(View.GONE);
        tv_month_pv.setVisibility(View.GONE);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seletorDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes are found by name at confirm time, and the last match wins. An empty or
                // unmatched name reports "".
                provinceCode = "";
                cityCode = "";
                for (int i = 0; i < regionList.size(); i++) {
                    if (!TextUtils.isEmpty(provinceText) && provinceText.equals(regionList.get(i).getName())) {
                        // The + "" turns the code into a String, so code 11 becomes "11".
                        provinceCode = regionList.get(i).getCode() + "";
                    }
                    // City names are searched only within the chosen province.
                    for (int j = 0; j < regionList.get(i).getCityResponseList().size(); j++) {
                        if (!TextUtils.isEmpty(cityText) && provinceText.equals(regionList.get(i).getName()) && cityText.equals(regionList.get(i).getCityResponseList().get(j).getName())) {
                            cityCode = regionList.get(i).getCityResponseList().get(j).getCode() + "";
                        }
                    }
                }

                // The texts are set by loadComponent(), the select listeners or setSelected().
                // Empty pickers pass empty names and codes.
                handler.handle(provinceText, cityText, provinceCode, cityCode);
                seletorDialog.dismiss();
            }
        });
    }

    /**
     * 初始化省市控件
     */
    private void loadComponent() {
        provinceList.clear();
        cityList.clear();
        for (int i = 0; i < regionList.size(); i++) {
            provinceList.add(regionList.get(i).getName());
            for (int j = 0; j < regionList.get(i).getCityResponseList().size(); j++) {
                // Initial city list: a city from any region is added when its provinceId equals
                // the first region's id, compared with ==. With an empty region list the outer
                // loop never runs, get(0) is not reached and both lists stay empty.
                if (regionList.get(0).getId()==regionList.get(i).getCityResponseList().get(j).getProvinceId()) {
                    cityList.add(regionList.get(i).getCityResponseList().get(j).getName());
                }
            }
        }
        // The province list does not loop around.
        this.year_pv.setIsLoop(false);
        this.year_pv.setData(provinceList);
        this.month_pv.setData(cityList);
        this.day_pv.setData(cityList);
        this.year_pv.setSelected(0);
        this.month_pv.setSelected(0);
        // The texts are set to match index 0 here; on the first show() the select listeners are
        // attached only after this method returns.
        provinceText = provinceList.size() > 0 ? provinceList.get(0) : "";
        cityText = cityList.size() > 0 ? cityList.get(0) : "";
        excuteScroll();
    }


    /**
     * 多于一项时才可滚动
     */
    private void excuteScroll() {
        // A picker with 0 or 1 entries is locked; a province with a single city gives a city
        // picker that cannot scroll.
        this.year_pv.setCanScroll(this.provinceList.size() > 1 ? true : false);
        this.month_pv.setCanScroll(this.cityList.size() > 1 ? true : false);
    }

    /**
     * 添加监听
     */
    private void addListener() {
        this.year_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // cityChange also sets cityText to the new province's first city, so the earlier
                // city choice is dropped.
                cityChange(text);
                provinceText = text;
            }
        });
        this.month_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                cityText = text;
            }
        });
    }

    /**
     * 地市级改变的监听
     *
     * @param text
     */
    private void cityChange(String text) {
        this.cityList.clear();
        for (int i = 0; i < regionList.size(); i++) {
            for (int j = 0; j < regionList.get(i).getCityResponseList().size(); j++) {
                // Matches regions by name; if several regions share a name, all their cities are
                // appended in region order.
                if (regionList.get(i).getName().equals(text)) {
                    cityList.add(regionList.get(i).getCityResponseList().get(j).getName());
                }
            }
        }
        this.month_pv.setData(cityList);
        this.month_pv.setSelected(0);
        // If the province has no cities, cityText becomes empty.
        if (this.cityList != null && this.cityList.size() > 0) {
            cityText = this.cityList.get(0);
        } else {
            cityText = "";
        }
        // Pulses the city picker to mark that its entries changed.
        excuteAnimator(ANIMATORDELAY, month_pv);
        excuteScroll();
    }

    /**
     * 执行动画
     *
     * @param delay
     * @param view
     */
    private void excuteAnimator(long delay, View view) {
        //透明度的变化
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1F, 0F, 1F);
        PropertyValuesHolder scalex = PropertyValuesHolder.ofFloat("scaleX", 1F, 1.3F, 1F);
        PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat("scaleY", 1F, 1.3F, 1F);
        // Alpha, scaleX and scaleY animate together over the given milliseconds; alpha dips to 0
        // and scale rises to 1.3, and each ends at 1, so the view returns to its normal look.
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scalex, scaley).setDuration(delay).start();
    }

    /**
     * 设置初始选中的省和市
     *
     * @param initDateTime
     * @param initCityDateTime
     */
    public void setSelected(String initDateTime, String initCityDateTime) {
        this.year_pv.setSelected(initDateTime);
        // Rebuilds the city list for this province as cityChange does, but selects the given city
        // instead of the first.
        cityList.clear();
        for (int i = 0; i < regionList.size(); i++) {
            for (int j = 0; j < regionList.get(i).getCityResponseList().size(); j++) {
                if (regionList.get(i).getName().equals(initDateTime)) {
                    cityList.add(regionList.get(i).getCityResponseList().get(j).getName());
                }
            }
        }
        this.month_pv.setData(cityList);
        this.month_pv.setSelected(initCityDateTime);
        excuteAnimator(ANIMATORDELAY, month_pv);
        excuteScroll();
        // day_pv, hidden in initView, gets the same city selection.
        this.day_pv.setSelected(initCityDateTime);
        // The names are stored as given even if they match no region; the city picker is then
        // empty and confirm reports both codes as "".
        this.provinceText = initDateTime;
        this.cityText = initCityDateTime;
    }


    /**
     * Called from the confirm button only, with names first and codes second; the dialog is
     * dismissed after it returns.
     */
    public interface ResultHandler {
        /**
         * @param provinceName
         * @param cityName
         * @param provinceCode
         * @param cityCode
         */
        void handle(String provinceName, String cityName, String provinceCode,
                    String cityCode);
    }

}
