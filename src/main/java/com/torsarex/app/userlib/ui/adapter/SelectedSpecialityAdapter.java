/*
 * Shows a column of specialities (UserSpecialityModel) in a ListView and highlights the one held
 * in select. setUserSpeciaList loads the rows and selects the first one. When a listener is set, a
 * row tap moves select to that row, redraws, and then passes the index to the listener.
 * Highlighting compares product line ids, so every row whose id equals the selected one is
 * highlighted. The rows are drawn only from selecteduser and select.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.SelectBrandModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedSpecialityAdapter extends BaseAdapter {


    List<SelectBrandModel> selectedlist = new ArrayList<>();
    /**
     * The backing list for the rows. setUserSpeciaList replaces it with the caller's list object.
     */
    ArrayList<UserSpecialityModel> selecteduser = new ArrayList<>();
    Map<UserSpecialityModel, List<DictionaryModel>> selectedMap = new HashMap<>();
    Context context;
    public onSelectedItemClickListener listener;
    /**
     * The currently highlighted speciality. setSelected takes it from the list;
     * setSelectedUserSpeciaModel takes it from the caller.
     */
    UserSpecialityModel select = new UserSpecialityModel();

    boolean isExist = false;

    public SelectedSpecialityAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedSpeciaData(List<SelectBrandModel> list, Map<UserSpecialityModel, List<DictionaryModel>> selectedMap, ArrayList<UserSpecialityModel> selecteduserlist) {

        this.selectedlist = list;
        this.selectedMap = selectedMap;
    }

    List<SelectBrandModel> list = new ArrayList<>();
    ArrayList<UserSpecialityModel> SpeicaList = new ArrayList<>();


    @Override
    public int getCount() {
        return selecteduser.size();
    }

    @Override
    public UserSpecialityModel getItem(int position) {
        return selecteduser.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_type_left, null);
            holder.mTvSelected = (TextView) convertView.findViewById(R.id.textName);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //改变专业的被点击颜色
        if (selecteduser.size() > 0&&select!=null) {
            // A row with an equal product line id gets global_color text on white. Every other row
            // gets black text on the grey background.
            if (select.getProductLineId().equals(selecteduser.get(position).getProductLineId())) {
                holder.mTvSelected.setTextColor(context.getResources().getColor(R.color.global_color));
                holder.mTvSelected.setBackgroundColor(Color.WHITE);
            } else {
                holder.mTvSelected.setTextColor(Color.BLACK);
                holder.mTvSelected.setBackgroundResource(R.color.color_specia_select_gray);

            }
            holder.mTvSelected.setText(selecteduser.get(position).getProductLineName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do not even move the highlight.
                    if (listener != null) {

                        // The highlight moves before the listener is told, so the listener sees
                        // the updated select.
                        setSelected(position);
                        listener.onSelectedItemClick(position);
                    }
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        TextView mTvSelected;
    }

    public void setSelectedMap(Map<UserSpecialityModel, List<DictionaryModel>> map) {
        this.selectedMap = map;
    }

    /**
     * A null list is ignored. For a list of three, select becomes item 0 and the rows are redrawn.
     * An empty list is stored without changing select.
     */
    public void setUserSpeciaList(ArrayList<UserSpecialityModel> list) {
        if (list != null) {
            this.selecteduser = list;
            if (selecteduser.size()>0)
            setSelected(0);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not refresh, so the highlight changes only on the next redraw.
     */
    public void setSelectedUserSpeciaModel(UserSpecialityModel model) {
        this.select = model;
    }

    /**
     * position must be a valid index into selecteduser.
     */
    public void setSelected(int position) {
        this.select=selecteduser.get(position);
        notifyDataSetChanged();
    }

    public void setListener(onSelectedItemClickListener listener) {
        this.listener = listener;
    }

    public interface onSelectedItemClickListener {

        public void onSelectedItemClick(int position);

    }
}
