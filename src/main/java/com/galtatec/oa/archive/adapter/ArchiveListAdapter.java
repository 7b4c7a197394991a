/*
 * Binds each ArchiveListChildModule in the base adapter's list to a RecyclerView row with a name,
 * a phone area, department, post and title lines, a recorder line with date, an unread marker and
 * an optional edit/delete bar. onCreateViewHolder inflates one layout, ItemViewHolder caches its
 * views, and onBindViewHolder fills them from the record at the position and wires the click
 * handlers. Permission and isTelNoView flags on the record choose which phone and button views
 * appear, and comeType decides whether unread records are marked. Row taps go to
 * startExpertFilingDetailsActivity, edit taps pass "2" to startArchiveNewFilingActivity, and
 * delete taps go to the AreaTypeListener.
 */
package com.galtatec.oa.archive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.utils.PermissionFunctionUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.JumpHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ArchiveListAdapter extends BaseAdapter<ArchiveListChildModule, ArchiveListAdapter.ItemViewHolder> {

    /**
     * Gets the position and record id of a row whose delete button is tapped; with a null listener
     * the button has no effect.
     */
    private AreaTypeListener listener;
    /**
     * A value of 2 turns on the unread marker and its clearing on row tap; other values keep it
     * hidden.
     */
    private int comeType = 0;

    /**
     * The list goes to the base adapter and is read back through getList(); comeType has no setter
     * and keeps the constructor value.
     */
    public ArchiveListAdapter(Context context, List<ArchiveListChildModule> list, int comeType, AreaTypeListener listener) {
        super(context, list);
        this.listener = listener;
        this.comeType = comeType;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses this one row layout.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_archive_llist, null));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Both branches below set every phone view, so a recycled holder never shows the previous
        // record's permission state.
        holder.tv_archive_title.setText(getList().get(position).getArchiveUserName());
        if (getList().get(position).isViewPermission()) {
            holder.tv_archive_phone.setText(getList().get(position).getTelNo());
            // With more than one number a count label is shown, e.g. two numbers give "共2个";
            // otherwise it is hidden.
            if (getList().get(position).getTelNos().size() > 1) {
                holder.tv_archive_no_phone_num.setVisibility(View.VISIBLE);
                holder.tv_archive_no_phone_num.setText("共" + getList().get(position).getTelNos().size() + "个");
            } else {
                holder.tv_archive_no_phone_num.setVisibility(View.GONE);
            }
            holder.tv_archive_phone.setVisibility(View.VISIBLE);
            holder.iv_archive_phone_icon.setVisibility(View.VISIBLE);
            holder.tv_archive_no_phone.setVisibility(View.GONE);
            holder.ll_archive_phone.setClickable(true);
        } else {
            // A record without view permission shows only the placeholder text in the phone area.
            holder.tv_archive_phone.setVisibility(View.GONE);
            holder.iv_archive_phone_icon.setVisibility(View.GONE);
            holder.tv_archive_no_phone_num.setVisibility(View.GONE);
            holder.tv_archive_no_phone.setVisibility(View.VISIBLE);
            holder.ll_archive_phone.setClickable(false);
        }
        // When isTelNoView is false the edit/delete bar is GONE and the divider INVISIBLE, so the
        // divider still reserves its height.
        if (getList().get(position).isTelNoView()) {
            holder.ll_bottom_line.setVisibility(View.VISIBLE);
            holder.ll_bottom_btn.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom_line.setVisibility(View.INVISIBLE);
            holder.ll_bottom_btn.setVisibility(View.GONE);
        }
        holder.tv_first_right.setText(getList().get(position).getArchiveName());
        holder.tv_second_right.setText(getList().get(position).getArchiveDepartmentName());
        // Unlike the enterprise list, these lines show expert post and title, and no dash replaces
        // empty values.
        holder.tv_third_right.setText(getList().get(position).getArchiveExpertPostName());
        holder.tv_four_right.setText(getList().get(position).getArchiveExpertTitleName());
        // The recorder line reads "department-recorder", e.g. "A" and "B" give "A-B".
        holder.tv_five_right.setText(getList().get(position).getDepNames() + "-" + getList().get(position).getRecordUserName());
        holder.tv_five_time.setText(getList().get(position).getRecordDate());

        // Shown only when comeType is 2 and isRead is exactly "0".
        if (comeType == 2 && getList().get(position).getIsRead().equals("0")) {
            holder.tv_red_num.setVisibility(View.VISIBLE);
        } else {
            holder.tv_red_num.setVisibility(View.INVISIBLE);
        }

        // setOnClickListener re-enables clicking even after setClickable(false), so the permission
        // test in onClick is what blocks calls for restricted records.
        holder.ll_archive_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getList().get(position).isViewPermission()) return;
                // More than one number opens a list dialog, one number is dialed via getTelNo, and
                // zero numbers leave the tap without effect.
                if (getList().get(position).getTelNos().size() > 1) {
                    CommonAlertDialog.showDialogMorePhone(mContext, "电话号码", getList().get(position).getTelNos(), "", "知道了", false, null);
                } else {
                    if (getList().get(position).getTelNos().size() == 1)
                        PermissionFunctionUtil.phone(mContext, getList().get(position).getTelNo());
                }
            }
        });
        // Clearing sets isRead "1" on the record so the marker stays hidden on rebind, hides it
        // immediately, then opens the detail screen with the record id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comeType == 2 && holder.tv_red_num.getVisibility() == View.VISIBLE) {
                    getList().get(position).setIsRead("1");
                    holder.tv_red_num.setVisibility(View.GONE);
                }
                JumpHelp.startExpertFilingDetailsActivity(getList().get(position).getId());
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "2" as the second argument, where the enterprise list passes "1".
                JumpHelp.startArchiveNewFilingActivity(getList().get(position).getId(), "2");
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the request; the adapter itself does not remove the item or
                // refresh the list.
                if (listener != null) {
                    listener.ItemChooseData(position, getList().get(position).getId(), "", null);
                }

            }
        });

    }


    //item 类
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_archive_title;
        private TextView tv_archive_phone;
        private LinearLayout ll_archive_phone;
        private TextView tv_archive_no_phone;
        private ImageView iv_archive_phone_icon;
        private TextView tv_archive_no_phone_num;

        private TextView tv_first_right;
        private TextView tv_second_right;
        private TextView tv_third_right;
        private TextView tv_four_right;
        private TextView tv_five_right;
        private TextView tv_five_time;
        private LinearLayout ll_bottom_btn;
        private View ll_bottom_line;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_red_num;


        /**
         * Finds each child view once so onBindViewHolder only sets text, visibility and listeners.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_archive_title = (TextView) itemView.findViewById(R.id.tv_archive_title);
            tv_archive_phone = (TextView) itemView.findViewById(R.id.tv_archive_phone);
            ll_archive_phone = (LinearLayout) itemView.findViewById(R.id.ll_archive_phone);
            tv_archive_no_phone = (TextView) itemView.findViewById(R.id.tv_archive_no_phone);
            iv_archive_phone_icon = (ImageView) itemView.findViewById(R.id.iv_archive_phone_icon);
            tv_archive_no_phone_num = (TextView) itemView.findViewById(R.id.tv_archive_no_phone_num);
            tv_first_right = (TextView) itemView.findViewById(R.id.tv_first_right);
            tv_second_right = (TextView) itemView.findViewById(R.id.tv_second_right);
            tv_third_right = (TextView) itemView.findViewById(R.id.tv_third_right);
            tv_four_right = (TextView) itemView.findViewById(R.id.tv_four_right);
            tv_five_right = (TextView) itemView.findViewById(R.id.tv_five_right);
            tv_five_time = (TextView) itemView.findViewById(R.id.tv_five_time);
            ll_bottom_btn = (LinearLayout) itemView.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line = (View) itemView.findViewById(R.id.ll_bottom_line);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_red_num = (TextView) itemView.findViewById(R.id.tv_red_num);
        }
    }

}
