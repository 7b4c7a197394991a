/*
 * Shows one list of archive records in two row layouts, one for enterprise archives and one for
 * expert archives, picked per item by its archive type code. getItemViewType maps each item to a
 * view-type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder from the item at the same position. Both branches apply the
 * same phone-permission and button-permission rules. Edit and row taps start screens through
 * JumpHelp, and delete taps go to the AreaTypeListener passed to the constructor.
 */
package com.galtatec.oa.archive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.utils.PermissionFunctionUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.JumpHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArchiveEnterpriseAndExpertListAdapter extends BaseAdapter<ArchiveListChildModule,RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the three methods must keep using these same values.
     */
    public static  int TYPFROM1=1;//企业归档
    public static  int TYPFROM2=2;//专家归档
    /**
     * Receives delete taps with the row position, record id and type code; it may be null, in
     * which case delete taps do nothing.
     */
    private AreaTypeListener listener;
    public ArchiveEnterpriseAndExpertListAdapter(Context context, List<ArchiveListChildModule> list,AreaTypeListener listener) {
        super(context, list);
        this.listener=listener;
    }


    /**
     * Only the exact string "1" gives the enterprise type; any other code, such as "2" or "3",
     * falls through to the expert type.
     */
    @Override
    public int getItemViewType(int position) {
        if(getList().get(position).getArchiveType().equals("1")) {//企业归档
            return TYPFROM1;
        }else {//专家归档
            return TYPFROM2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder class, and onBindViewHolder casts the
        // holder by the same type test, so the two must stay paired.
        if (viewType==TYPFROM1){
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_archive_enterprise_llist, parent, false));
        }else if(viewType==TYPFROM2){
            return new ItemViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_archive_llist, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled across rows, so every visibility and clickable state set below is
        // set in both the allowed and denied branches to clear what a previous row left behind.
        if(getItemViewType(position)==TYPFROM1){
            ItemViewHolder ivh=(ItemViewHolder) holder;
            // The archive user name goes through TagTextView with an empty tag list and an empty
            // status string, then becomes a spannable for the title view.
            ivh.tv_archive_title.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getArchiveUserName(), new ArrayList<>(), "")));
            // INVISIBLE rather than GONE keeps the badge's space in the row so the title layout
            // does not shift.
            ivh.tv_red_num.setVisibility(View.INVISIBLE);
            // isViewPermission controls only the phone area: with it, the first number, phone icon
            // and optional count are shown; without it, a no-phone view replaces them.
            if(getList().get(position).isViewPermission()){//有权限
                ivh.tv_archive_phone.setText(getList().get(position).getTelNo());
                ivh.tv_archive_phone.setVisibility(View.VISIBLE);
                ivh.iv_archive_phone_icon.setVisibility(View.VISIBLE);
                ivh.tv_archive_no_phone.setVisibility(View.GONE);
                ivh.ll_archive_phone.setClickable(true);
                // The count label appears only for more than one number; for example, three
                // entries in getTelNos show "共3个", while one or zero hide the label.
                if(getList().get(position).getTelNos().size()>1){//多个电话
                    ivh.tv_archive_no_phone_num.setVisibility(View.VISIBLE);
                    ivh.tv_archive_no_phone_num.setText("共"+getList().get(position).getTelNos().size()+"个");
                }else{
                    ivh.tv_archive_no_phone_num.setVisibility(View.GONE);
                }
            }else{//无权限
                ivh.tv_archive_phone.setVisibility(View.GONE);
                ivh.tv_archive_no_phone_num.setVisibility(View.GONE);
                ivh.iv_archive_phone_icon.setVisibility(View.GONE);
                ivh.tv_archive_no_phone.setVisibility(View.VISIBLE);
                ivh.ll_archive_phone.setClickable(false);
            }

            // isTelNoView controls the bottom edit and delete bar, separately from phone
            // permission; the divider goes INVISIBLE to keep its height while the bar goes GONE.
            if(getList().get(position).isTelNoView()){//有权限
                ivh.ll_bottom_line.setVisibility(View.VISIBLE);
                ivh.ll_bottom_btn.setVisibility(View.VISIBLE);
            }else{//无权限
                ivh.ll_bottom_line.setVisibility(View.INVISIBLE);
                ivh.ll_bottom_btn.setVisibility(View.GONE);
            }

            ivh.tv_first_right.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ivh.tv_second_right.setText(getList().get(position).getArchiveProductlineName());
            ivh.tv_third_right.setText(getList().get(position).getArchiveDepartmentName());
            // TextUtils.isEmpty treats both null and "" as empty, so a missing city list shows a
            // dash instead of a blank field.
            ivh.tv_four_right.setText(TextUtils.isEmpty(getList().get(position).getArchiveCitys())?"—":getList().get(position).getArchiveCitys());
            ivh.tv_five_right.setText(getList().get(position).getArchivePositionName());
            // Recorder line joins department names and recorder name with a hyphen; for example,
            // "A" and "B" give "A-B".
            ivh.tv_six_right.setText(getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName());
            ivh.tv_six_time.setText(getList().get(position).getRecordDate());
            // The listener reads the item through the position captured when this row was bound.
            ivh.ll_archive_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnClickListener makes a view clickable again, which undoes
                    // setClickable(false) above, so this check is what stops a call when the user
                    // lacks permission.
                    if(!getList().get(position).isViewPermission()){
                        return;
                    }
                    // More than one number opens a dialog listing them all; exactly one goes
                    // straight to PermissionFunctionUtil.phone; an empty list makes the tap do
                    // nothing.
                    if(getList().get(position).getTelNos().size()>1){//多个电话
                        CommonAlertDialog.showDialogMorePhone(mContext, "电话号码", getList().get(position).getTelNos(), "", "知道了", false, null);
                    }else if(getList().get(position).getTelNos().size()==1){
                        PermissionFunctionUtil.phone(mContext, getList().get(position).getTelNo());
                    }
                }
            });

            // Tapping anywhere on an enterprise row opens its detail screen by record id.
            ivh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelp.startEnterpriseFilingDetailsActivity(getList().get(position).getId());
                }
            });
            ivh.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "1" passed here is the same code getItemViewType checks for enterprise
                    // archives, so the filing screen opens in enterprise mode.
                    JumpHelp.startArchiveNewFilingActivity(getList().get(position).getId(),"1");
                }
            });
            ivh.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion itself is left to the listener; this adapter only reports the
                    // position, id and type code "1".
                    if(listener!=null){
                        listener.ItemChooseData(position,getList().get(position).getId(),"1",null);
                    }
                }
            });

        }else if(getItemViewType(position)==TYPFROM2){
            // Expert rows follow the same permission rules as enterprise rows but show department,
            // expert post and expert title in the second to fourth fields, with the recorder in
            // the fifth.
            ItemViewHolder2 ivh2=(ItemViewHolder2) holder;
            ivh2.tv_archive_title.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getArchiveUserName(), new ArrayList<>(), "")));
            ivh2.tv_red_num.setVisibility(View.INVISIBLE);
            // Same phone rule as the enterprise branch: without view permission the number, icon
            // and count are hidden and the no-phone view is shown.
            if(getList().get(position).isViewPermission()){//有权限
                ivh2.tv_archive_phone.setText(getList().get(position).getTelNo());
                ivh2.tv_archive_phone.setVisibility(View.VISIBLE);
                if(getList().get(position).getTelNos().size()>1){//多个电话
                    ivh2.tv_archive_no_phone_num.setVisibility(View.VISIBLE);
                    ivh2.tv_archive_no_phone_num.setText("共"+getList().get(position).getTelNos().size()+"个");
                }else{
                    ivh2.tv_archive_no_phone_num.setVisibility(View.GONE);
                }
                ivh2.iv_archive_phone_icon.setVisibility(View.VISIBLE);
                ivh2.tv_archive_no_phone.setVisibility(View.GONE);
                ivh2.ll_archive_phone.setClickable(true);
            }else{//无权限
                ivh2.tv_archive_phone.setVisibility(View.GONE);
                ivh2.tv_archive_no_phone_num.setVisibility(View.GONE);
                ivh2.iv_archive_phone_icon.setVisibility(View.GONE);
                ivh2.tv_archive_no_phone.setVisibility(View.VISIBLE);
                ivh2.ll_archive_phone.setClickable(false);
            }

            // isTelNoView decides whether the edit and delete bar is shown for this expert row.
            if(getList().get(position).isTelNoView()){//有权限
                ivh2.ll_bottom_line.setVisibility(View.VISIBLE);
                ivh2.ll_bottom_btn.setVisibility(View.VISIBLE);
            }else{//无权限
                ivh2.ll_bottom_line.setVisibility(View.INVISIBLE);
                ivh2.ll_bottom_btn.setVisibility(View.GONE);
            }

            ivh2.tv_first_right.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ivh2.tv_second_right.setText(getList().get(position).getArchiveDepartmentName());
            // Unlike the enterprise branch, fields here have no dash fallback, so an empty value
            // leaves the field blank.
            ivh2.tv_third_right.setText(getList().get(position).getArchiveExpertPostName());
            ivh2.tv_four_right.setText(getList().get(position).getArchiveExpertTitleName());
            // Recorder text uses the same department-hyphen-name form as the enterprise row, but
            // goes into the fifth field because the expert layout has one fewer data row.
            ivh2.tv_five_right.setText(getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName());
            ivh2.tv_five_time.setText(getList().get(position).getRecordDate());
            // Phone tap handling matches the enterprise branch: permission check first, then a
            // dialog for several numbers or a direct call for one.
            ivh2.ll_archive_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!getList().get(position).isViewPermission()){
                        return;
                    }
                    if(getList().get(position).getTelNos().size()>1){//多个电话
                        CommonAlertDialog.showDialogMorePhone(mContext, "电话号码", getList().get(position).getTelNos(), "", "知道了", false, null);
                    }else if(getList().get(position).getTelNos().size()==1){
                        PermissionFunctionUtil.phone(mContext, getList().get(position).getTelNo());
                    }
                }
            });


            // Expert rows open the expert detail screen rather than the enterprise one.
            ivh2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelp.startExpertFilingDetailsActivity(getList().get(position).getId());
                }
            });

            ivh2.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type code "2" opens the shared filing screen for an expert archive.
                    JumpHelp.startArchiveNewFilingActivity(getList().get(position).getId(),"2");
                }
            });
            ivh2.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete reports type code "2" so the listener can tell expert deletions from
                    // enterprise ones.
                    if(listener!=null){
                        listener.ItemChooseData(position,getList().get(position).getId(),"2",null);
                    }
                }
            });


        }
    }


    /**
     * Holder for the enterprise layout; it caches every view once at creation so binding never
     * repeats findViewById, and it has six data fields with the time next to the sixth.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_red_num,tv_archive_title,tv_archive_phone,tv_archive_no_phone_num,tv_archive_no_phone,tv_first_right,tv_second_right,tv_third_right,tv_four_right,tv_five_right,tv_six_right,tv_six_time,tv_edit,tv_delete;
        private LinearLayout ll_archive_phone,ll_bottom_btn;
        private ImageView  iv_archive_phone_icon;
        private View ll_bottom_line;

        ItemViewHolder(final View itemView) {
            super(itemView);
            tv_red_num = itemView.findViewById(R.id.tv_red_num);
            tv_archive_title = itemView.findViewById(R.id.tv_archive_title);
            tv_archive_phone = itemView.findViewById(R.id.tv_archive_phone);
            tv_archive_no_phone_num = itemView.findViewById(R.id.tv_archive_no_phone_num);
            ll_archive_phone = itemView.findViewById(R.id.ll_archive_phone);
            tv_archive_no_phone = itemView.findViewById(R.id.tv_archive_no_phone);
            iv_archive_phone_icon = itemView.findViewById(R.id.iv_archive_phone_icon);
            tv_first_right = itemView.findViewById(R.id.tv_first_right);
            tv_second_right = itemView.findViewById(R.id.tv_second_right);
            tv_third_right = itemView.findViewById(R.id.tv_third_right);
            tv_four_right = itemView.findViewById(R.id.tv_four_right);
            tv_five_right = itemView.findViewById(R.id.tv_five_right);
            tv_six_right = itemView.findViewById(R.id.tv_six_right);
            tv_six_time = itemView.findViewById(R.id.tv_six_time);
            ll_bottom_btn = itemView.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line = itemView.findViewById(R.id.ll_bottom_line);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Holder for the expert layout; its recorder time sits next to the fifth field, matching the
     * shorter field list bound in the expert branch.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {
        private TextView tv_red_num,tv_archive_title,tv_archive_phone,tv_archive_no_phone_num,tv_archive_no_phone,tv_first_right,tv_second_right,tv_third_right,tv_four_right,tv_five_right,tv_five_time,tv_six_right,tv_edit,tv_delete;
        private LinearLayout ll_archive_phone,ll_bottom_btn;
        private ImageView  iv_archive_phone_icon;
        private View ll_bottom_line;
        ItemViewHolder2(final View itemView) {
            super(itemView);
            tv_archive_no_phone_num = itemView.findViewById(R.id.tv_archive_no_phone_num);
            tv_red_num = itemView.findViewById(R.id.tv_red_num);
            tv_archive_title = itemView.findViewById(R.id.tv_archive_title);
            tv_archive_phone = itemView.findViewById(R.id.tv_archive_phone);
            ll_archive_phone = itemView.findViewById(R.id.ll_archive_phone);
            tv_archive_no_phone = itemView.findViewById(R.id.tv_archive_no_phone);
            iv_archive_phone_icon = itemView.findViewById(R.id.iv_archive_phone_icon);
            tv_first_right = itemView.findViewById(R.id.tv_first_right);
            tv_second_right = itemView.findViewById(R.id.tv_second_right);
            tv_third_right = itemView.findViewById(R.id.tv_third_right);
            tv_four_right = itemView.findViewById(R.id.tv_four_right);
            tv_five_right = itemView.findViewById(R.id.tv_five_right);
            tv_five_time = itemView.findViewById(R.id.tv_five_time);
            tv_six_right = itemView.findViewById(R.id.tv_six_right);
            ll_bottom_btn = itemView.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line = itemView.findViewById(R.id.ll_bottom_line);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

}
