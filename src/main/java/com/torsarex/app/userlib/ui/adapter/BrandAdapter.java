/*
 * Lists the brands of one product line in a ListView, each row with a checkbox. Selections are
 * kept in selectList as SelectBrandModel entries that pair the product-line id and name with the
 * brand id and name. A row shows as checked only when an entry matches both the current product
 * line and the brand. Checking a row asks the listener's addBeforeCheck whether to accept it, and
 * each add, remove or setSelectList reports the current list through onBrandCheck. setList must be
 * called before rows are drawn, because the matching reads userSpecialityModel.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.SelectBrandModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter {

    List<DictionaryModel> list = new ArrayList<>();
    List<SelectBrandModel> selectList = new ArrayList<>();

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing.
     */
    public void setList(UserSpecialityModel umodel,List<DictionaryModel> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.userSpecialityModel = umodel;
    }

    UserSpecialityModel userSpecialityModel;

    /**
     * The caller's list object is kept as is, so later adds and removes change that same list.
     */
    public void setSelectList(List<SelectBrandModel> list) {
        this.selectList = list;
        if (listener != null) {
            listener.onBrandCheck(selectList);
        }
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DictionaryModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    Context context;

    public BrandAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder clickHolder;
        DictionaryModel model = list.get(position);
        if (convertView == null) {
            clickHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_brand_select, null);
            clickHolder.tv_speciality = (TextView) convertView.findViewById(R.id.textName);
            clickHolder.cb_select = (CheckBox)convertView.findViewById(R.id.cb_select);
            clickHolder.rl_item_brand = (RelativeLayout)convertView.findViewById(R.id.rl_item_brand);
            final ViewHolder finalClickHolder = clickHolder;
            // Tapping anywhere on the row toggles the checkbox, which fires the checked-change
            // listener attached below.
            clickHolder.rl_item_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalClickHolder.cb_select.setChecked(!finalClickHolder.cb_select.isChecked());
                }
            });
            convertView.setTag(clickHolder);
        }else{
            clickHolder = (ViewHolder) convertView.getTag();
        }
        clickHolder.tv_speciality.setText(model.getName());

        //处理勾选框事件
        clickHolder.cb_select.setOnCheckedChangeListener(null);
        if (getExistSelect(model) != null) {
            clickHolder.cb_select.setChecked(true);
            clickHolder.tv_speciality.setTextColor(context.getResources().getColor(R.color.global_color));
        } else {
            clickHolder.cb_select.setChecked(false);
            clickHolder.tv_speciality.setTextColor(Color.BLACK);
        }

        clickHolder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addSelect(clickHolder.cb_select,getItem(position));
                } else {
                    removeSelect(getItem(position));
                }
                // Redraws the rows so that the text colour follows the new checked state.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }



    class ViewHolder {
        TextView tv_speciality;
        CheckBox cb_select;
        RelativeLayout rl_item_brand;
    }


    public SelectBrandModel getExistSelect(DictionaryModel model) {
        for (SelectBrandModel tmpmodel : selectList) {
            // Both ids must match, so the same brand selected under another product line does not
            // count as checked here. getId1 and getId2 must be non-null.
            if (tmpmodel.getId1().equals(userSpecialityModel.getProductLineId()) && tmpmodel.getId2().equals(model.getId())) {
                return tmpmodel;
            }
        }
        return null;
    }

    public void addSelect(CheckBox checkBox, DictionaryModel model) {
        // An already selected brand is not added a second time, but the listener is still told the
        // current list.
        if (getExistSelect(model) == null) {
            SelectBrandModel selectBrandModel = new SelectBrandModel();
            selectBrandModel.id1 = userSpecialityModel.getProductLineId();
            selectBrandModel.name1 = userSpecialityModel.getProductLineName();
            selectBrandModel.id2 = model.getId();
            selectBrandModel.name2 = model.getName();

            //添加前由监听器判断是否允许选中
            boolean addSuccess = true;
            if (listener != null) {
                addSuccess = listener.addBeforeCheck(selectList,selectBrandModel);
            }
            if (addSuccess) {
                selectList.add(selectBrandModel);
            } else {
                // Unchecking here fires onCheckedChanged with false. removeSelect finds nothing to
                // remove, so onBrandCheck runs there and then once more below.
                checkBox.setChecked(false);
            }
        }

        if (listener != null) {
            listener.onBrandCheck(selectList);
        }
    }

    public void removeSelect(DictionaryModel model) {
        SelectBrandModel selectBrandModel = getExistSelect(model);
        if (selectBrandModel != null) {
            selectList.remove(selectBrandModel);
        }
        if (listener != null) {
            listener.onBrandCheck(selectList);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<SelectBrandModel> getSelectedBrandList() {
        return selectList;
    }

    public onBrandCheckListener listener;

    public void setListener(onBrandCheckListener listener) {
        this.listener = listener;
    }

    public interface onBrandCheckListener {
        void onBrandCheck(List<SelectBrandModel> list);
        boolean addBeforeCheck(List<SelectBrandModel> list,SelectBrandModel newModel);
    }

}
