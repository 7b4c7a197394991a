/*
 * Lists the dictionary entries (DictionaryModel) chosen for one UserSpecialityModel in a ListView,
 * each row showing a name and a delete icon. The caller supplies the entries through
 * setSelectedDicList and the owning speciality through setClickUserModel. The delete listener is
 * told about each removal and, once the list becomes empty, that the speciality has no entries
 * left. Removal works on the list object passed in, so the caller's list shrinks as well.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.SelectBrandModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectedBrandAdapter extends BaseAdapter {

    Context context;
    /**
     * The speciality passed back in both callbacks. Until setClickUserModel is called it is a
     * fresh UserSpecialityModel.
     */
    UserSpecialityModel model = new UserSpecialityModel();
    List<DictionaryModel> selectedDicList = new ArrayList<>();//已选的字典列表
    List<SelectBrandModel> list = new ArrayList<>();//已经选择的专业


    public SelectedBrandAdapter(Context context) {
        this.context = context;
    }

    public void setClickUserModel(UserSpecialityModel userSpecialityModel) {
        this.model = userSpecialityModel;
    }

    /**
     * Public, and also settable through setListener. When it is null, deletions still happen but
     * nobody is told.
     */
    public onDelClickListener listener;

    @Override
    public int getCount() {
        // The row count follows selectedDicList alone.
        return selectedDicList.size();
    }

    @Override
    public DictionaryModel getItem(int position) {
        return selectedDicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Rows are reused through the ViewHolder stored as the view tag. item_brand_selected is
        // inflated only when no convertView is given.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_brand_selected, null);
            viewHolder.tv_brand = (TextView) convertView.findViewById(R.id.tv_selected);
            viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_brand.setText(selectedDicList.get(position).getName());
        //删除按钮点击事件
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the entry before it is removed, so it can still find that
                // entry in its own data.
                if (listener != null) {
                    listener.onDelClick(model, selectedDicList.get(position));
                }

                // Removes by index from the shared list. With entries [A, B], deleting B calls
                // onDelClick(model, B) and leaves [A], so onDelSeleteSpecia is not called.
                // Deleting A afterwards empties the list and fires onDelSeleteSpecia(model).
                selectedDicList.remove(position);
                if (selectedDicList.size() == 0 && listener != null) {
                    listener.onDelSeleteSpecia(model);
                }
                // Redraws the rows, which rebinds each delete icon to its new position.
                notifyDataSetChanged();


            }
        });
        return convertView;
    }

    public void setSelectedList(List<SelectBrandModel> list) {
        this.list = list;
    }

    public void setSelectedMap(Map<UserSpecialityModel, List<DictionaryModel>> map) {
    }

    /**
     * Keeps the reference it is given, so later deletions change this same list.
     */
    public void setSelectedDicList(List<DictionaryModel> list) {
        this.selectedDicList = list;
    }

    class ViewHolder {
        TextView tv_brand;
        ImageView iv_del;
    }

    public void setListener(onDelClickListener listener) {
        this.listener = listener;
    }

    public interface onDelClickListener {
        void onDelClick(UserSpecialityModel model, DictionaryModel dcModel);


        void onDelSeleteSpecia(UserSpecialityModel model);
    }
}
