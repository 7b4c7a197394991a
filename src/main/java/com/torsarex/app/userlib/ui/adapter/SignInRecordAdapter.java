/*
 * Shows sign-in records grouped by day. Each outer row shows one UserSignClockDateModel's date,
 * plus an inner RecyclerView filled by SignInRecordContentAdapter with that day's clock entries.
 * The inner list is laid out vertically and refuses vertical scrolling, so vertical drags are left
 * to the outer list.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.UserSignClockDateModel;

import java.util.List;

public class SignInRecordAdapter extends BaseAdapter<UserSignClockDateModel, SignInRecordAdapter.SignInRecordAdapterViewHolder> {
    public SignInRecordAdapter(Context context, List<UserSignClockDateModel> list) {
        super(context, list);
    }

    @Override
    public SignInRecordAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot false, so the item's layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_in_record_adapter_layout, parent, false);
        return new SignInRecordAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignInRecordAdapterViewHolder holder, int position) {
        UserSignClockDateModel model = getList().get(position);
        // The clock time string is parsed by StringTo4YDate into a Date. Its milliseconds are then
        // formatted with the pattern MM月dd日: a two-digit month followed by 月, then a two-digit day
        // followed by 日.
        holder.txtRecordDate.setText(TimeUtils.getMillisToTime(TimeUtils.StringTo4YDate(model.getClockTime()).getTime(), "MM月dd日"));
        // A new inner adapter and layout manager are created on every bind and replace the
        // recycled holder's old ones, so a reused row never keeps another day's entries.
        SignInRecordContentAdapter adapter = new SignInRecordContentAdapter(mContext, model.getClock());
        // Returning false from canScrollVertically stops the inner list from taking vertical
        // scroll gestures.
        LinearLayoutManager mgr = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvRecordDateData.setLayoutManager(mgr);
        holder.rvRecordDateData.setAdapter(adapter);
    }

    public static class SignInRecordAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView txtRecordDate;
        private RecyclerView rvRecordDateData;

        public SignInRecordAdapterViewHolder(View itemView) {
            super(itemView);
            txtRecordDate = (TextView) itemView.findViewById(R.id.txt_record_date);
            rvRecordDateData = (RecyclerView) itemView.findViewById(R.id.rv_record_date_data);
        }
    }
}
