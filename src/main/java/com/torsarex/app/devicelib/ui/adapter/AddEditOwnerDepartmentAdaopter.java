/*
 * Keeps one chosen department id. Every bind compares a row's model id with it to show or hide the
 * tick, and a tap stores that row's id and redraws all rows so the old tick clears. Every row
 * shows the same organizationName passed to the constructor, and the chosen id is only read back
 * through getDepartmentId.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

/**
 * The departments of an organisation to invite a member into: one row per department (the
 * organisation's name above the department's), a tap chooses it, and the chosen one is marked.
 * getDepartmentId is "" until one is chosen. isController: the inviter manages the whole
 * organisation.
 */
public class AddEditOwnerDepartmentAdaopter extends BaseAdapter<GroupModel, AddEditOwnerDepartmentAdaopter.DepartmentViewHolder> {

    private final String organizationID;
    private final String organizationName;
    private final boolean isController;
    /**
     * Starts empty and changes only on a row tap; no method here clears a choice once it is made.
     */
    private String departmentId = "";

    public AddEditOwnerDepartmentAdaopter(Context context, String organizationID, String organizationName, boolean isController) {
        super(context);
        this.organizationID = organizationID;
        this.organizationName = organizationName;
        this.isController = isController;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_edit_owner_department, parent, false));
    }

    @Override
    public void onBindViewHolder(DepartmentViewHolder holder, int position) {
        final GroupModel model = getList().get(position);
        holder.txtOrganization.setText(organizationName);
        holder.txtDepartment.setText(model.getName());
        // A model with a null id is never ticked. INVISIBLE rather than GONE keeps the tick's
        // space, so the row layout does not shift when the choice moves.
        holder.ivChecked.setVisibility(model.getId() != null && model.getId().equals(departmentId) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen keeps it chosen; the selection never
                // toggles off.
                departmentId = model.getId();
                // Redraws all rows, not just the two whose tick changed, because the previously
                // chosen row's position is not stored.
                notifyDataSetChanged();
            }
        });
    }

    static class DepartmentViewHolder extends RecyclerView.ViewHolder {
        final TextView txtOrganization;
        final TextView txtDepartment;
        final ImageView ivChecked;

        DepartmentViewHolder(View itemView) {
            super(itemView);
            txtOrganization = (TextView) itemView.findViewById(R.id.txt_organization_name);
            txtDepartment = (TextView) itemView.findViewById(R.id.txt_department_name);
            ivChecked = (ImageView) itemView.findViewById(R.id.iv_department_checked);
        }
    }
}
