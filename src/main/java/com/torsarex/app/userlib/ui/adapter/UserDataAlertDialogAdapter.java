/*
 * Shows a list of recorded dates in a dialog, where at most one date appears selected. Selection
 * is stored on each model: a tap clears every model's flag, sets the flag on the tapped date and
 * rebinds the whole list, so every row redraws its blue or gray style from the models.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.UserRecordDateModel;

import java.util.List;

/**
 * Rows are inflated from item_user_date_alert_dialog_layout.
 */
public class UserDataAlertDialogAdapter extends BaseAdapter<UserRecordDateModel, UserDataAlertDialogAdapter.UserDataAlertDialogAdapterViewHoler> {

    public UserDataAlertDialogAdapter(Context context, List<UserRecordDateModel> dateList) {
        super(context, dateList);
    }

    @Override
    public UserDataAlertDialogAdapterViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_date_alert_dialog_layout, parent, false);

        return new UserDataAlertDialogAdapterViewHoler(view);
    }

    @Override
    public void onBindViewHolder(UserDataAlertDialogAdapterViewHoler holer, int position) {
        final UserRecordDateModel userRecordDateModel = getList().get(position);
        holer.txtDateValue.setText(userRecordDateModel.getRecordDateValue());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous item's style.
        if (userRecordDateModel.isSelected()) {
            holer.txtDateValue.setBackgroundResource(R.drawable.user_dialog_date_blue_bg);
            holer.txtDateValue.setTextColor(Color.parseColor("#4285F5"));
        } else {
            holer.txtDateValue.setBackgroundResource(R.drawable.user_dialog_date_gray_bg);
            holer.txtDateValue.setTextColor(Color.parseColor("#333333"));
        }

        holer.txtDateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                // clearData has just set this model to false, so the negation always yields true.
                // Tapping an already selected date therefore keeps it selected rather than
                // clearing it.
                userRecordDateModel.setSelected(!userRecordDateModel.isSelected());
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 清空选中状态
     */
    private void clearData() {
        // Walks the whole list on every tap, so the cost of a tap grows with the number of dates.
        for (int i = 0; i < getList().size(); i++) {
            UserRecordDateModel userRecordDateModel = getList().get(i);
            userRecordDateModel.setSelected(false);
        }
    }

    public static class UserDataAlertDialogAdapterViewHoler extends RecyclerView.ViewHolder {
        private TextView txtDateValue;

        public UserDataAlertDialogAdapterViewHoler(View itemView) {
            super(itemView);
            txtDateValue = (TextView) itemView.findViewById(R.id.txt_date_value);

        }
    }
}
