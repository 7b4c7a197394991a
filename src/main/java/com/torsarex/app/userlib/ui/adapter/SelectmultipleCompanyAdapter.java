/*
 * Shows a multiple-choice list of HospitalModel rows. The current choices live in a second list,
 * hospitalModels, given at construction. A row shows as selected when any choice has the same
 * name. When a listener is set, a tap flips the row icon's selected state, then either removes the
 * first choice with that name or appends the row's model, and passes the whole choice list to the
 * listener. Matching is by name, not identity, so hospitals sharing a name share one selection
 * state.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.HospitalModel;

import java.util.List;

public class SelectmultipleCompanyAdapter extends BaseAdapter<HospitalModel, SelectmultipleCompanyAdapter.SelectCompanyViewHolder> {

    /**
     * The chosen models, kept by reference and changed in place on taps, so the caller's list
     * follows each tap. It must be non-null before rows are bound.
     */
    private List<HospitalModel> hospitalModels;
    OnSelectListener onListener;


    public SelectmultipleCompanyAdapter(Context context, List<HospitalModel> hospitalModels) {
        super(context);
        this.hospitalModels = hospitalModels;
    }

    public void setOnListener(OnSelectListener onListener) {
        this.onListener = onListener;
    }

    @Override
    public void onBindViewHolder(final SelectCompanyViewHolder holder, final int pos) {

        final HospitalModel model = getList().get(pos);
        holder.textName.setText(model.getName());
        boolean flag = false;
        // The loop keeps scanning after a match; only whether some name matches decides the
        // result.
        for (int i = 0; i < hospitalModels.size(); i++) {
            if (model.getName().equals(hospitalModels.get(i).getName())) {
                flag = true;
            }
        }
        if (flag) {
            holder.iv_sel.setSelected(true);
        } else {
            holder.iv_sel.setSelected(false);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps change neither the icon nor the choice list.
                if (onListener != null) {
                    if (holder.iv_sel.isSelected()) {
                        holder.iv_sel.setSelected(false);
                    } else {
                        holder.iv_sel.setSelected(true);
                    }
                    // After the flip, an unselected icon means the row was chosen before. For
                    // choices [X, Y], tapping row Y turns the icon off and removes only the first
                    // entry named Y, leaving [X]. Tapping it again turns the icon on and appends
                    // Y, giving [X, Y].
                    if (!holder.iv_sel.isSelected()) {
                        for (int j = 0; j < hospitalModels.size(); j++) {
                            if (model.getName().equals(hospitalModels.get(j).getName())) {
                                hospitalModels.remove(hospitalModels.get(j));
                                break;
                            }
                        }
                    } else {
                        hospitalModels.add(model);
                    }
                    // The listener gets the same list object that this adapter keeps changing.
                    onListener.onSelect(hospitalModels);
                }
            }
        });

    }

    public interface OnSelectListener {
        public void onSelect(List<HospitalModel> models);

    }

    @Override
    public SelectCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_multiple_company, null);
        return new SelectCompanyViewHolder(view);
    }

    public static class SelectCompanyViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        LinearLayout item;
        ImageView iv_sel;
        View lineView;

        public SelectCompanyViewHolder(View itemView) {
            super(itemView);
            textName = (TextView) itemView.findViewById(R.id.textName);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            iv_sel = (ImageView) itemView.findViewById(R.id.iv_sel);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }
}
