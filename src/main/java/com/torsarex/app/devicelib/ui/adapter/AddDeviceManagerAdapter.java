/*
 * Builds each row from a recycled or newly inflated view and works out the check box's state from
 * the caller's checkList, by id, every time a row is bound. A row tap flips the box and reports
 * the model and the new state to ItemClickListener. The adapter itself never adds to or removes
 * from checkList. The owner therefore has to update that list in onItemClick, or neither the shown
 * ticks nor the ten-person limit stay correct.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.AddDeviceManagerModel;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.List;

/**
 * The people one follows, in letter order, to invite as device managers: head, name and a check
 * box per person; a person who may not be picked shows a mark instead. A tap checks or unchecks
 * (at most 10 checked, as the search list allows) and tells the listener.
 */
public class AddDeviceManagerAdapter extends ArrayAdapter<AddDeviceManagerModel> {

    public interface ItemClickListener {
        void onItemClick(AddDeviceManagerModel model, boolean ischeck);

        void onLoadMore(int page);
    }

    private final LayoutInflater inflater;
    private ItemClickListener listener;
    /**
     * Kept by reference and only read here; null means no one is checked and no limit applies.
     */
    private List<AddDeviceManagerModel> checkList;

    public AddDeviceManagerAdapter(Context context, int resource, List<AddDeviceManagerModel> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setCheckList(List<AddDeviceManagerModel> checkList) {
        this.checkList = checkList;
    }

    /**
     * Scans checkList in a straight loop and matches on getId with equals, so a different object
     * carrying the same id still counts as checked.
     */
    private boolean isChecked(AddDeviceManagerModel model) {
        if (checkList != null) {
            for (AddDeviceManagerModel checked : checkList) {
                if (checked.getId().equals(model.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_add_device_manager_item, parent, false);
        }
        final AddDeviceManagerModel model = getItem(position);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
        View noCheck = convertView.findViewById(R.id.no_check);
        ((TextView) convertView.findViewById(R.id.name)).setText(model.getUserName());
        ImageLoaderHelper.displayImage(model.getImageUrl(), (ImageView) convertView.findViewById(R.id.avatar), ImageLoaderHelper.getPersonBitmapUtilsConfig());
        convertView.findViewById(R.id.follow_iv).setVisibility(View.GONE);
        convertView.findViewById(R.id.linMoreLoading).setVisibility(View.GONE);
        convertView.findViewById(R.id.linMoreEnd).setVisibility(View.GONE);
        // Reset on every bind because convertView may come from another person's row and would
        // otherwise keep that row's tick.
        checkBox.setChecked(isChecked(model));
        if (model.getIsSelect() == 0) {//不可选择
            noCheck.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        } else {
            noCheck.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }
        // Replaced on each bind so that the captured model and checkBox belong to this position,
        // not to whichever person last used the recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getIsSelect() == 0) {
                    return;
                }
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    // Only checking is limited; unchecking always goes through. With ten entries
                    // in checkList, a tap on an unchecked row shows the toast, leaves the box
                    // clear and skips the listener.
                    if (checkList != null && checkList.size() >= 10) {
                        Toast.makeText(getContext(), "每次最多邀请10名用户", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    checkBox.setChecked(true);
                }
                if (listener != null) {
                    listener.onItemClick(model, checkBox.isChecked());
                }
            }
        });
        return convertView;
    }
}
