/*
 * Shows a contact list of device managers in a RecyclerView. Position 0 is a header card for the
 * single model passed to setData, and each later position shows one department from the base
 * adapter's list, with a nested RecyclerView holding that department's members. The current user's
 * id decides which edit links and permission labels are shown. Clicks go either to the library
 * listener, which opens a person's homepage, or to an optional EquipmentManagerListener.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.DeviceLibManager;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceManagerByDepartModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Rows are numbered with one extra leading slot, so base-list index i is shown at adapter position
 * i + 1.
 */
public class EquipmentManagerAdapter extends BaseAdapter<DeviceManagerByDepartModel.DeviceManagerModel,RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Model shown in the header row. Its id also marks which member is the creator in every nested
     * department list.
     */
    private DeviceManagerByDepartModel deviceManagerByDepartModel;
    /**
     * Read once in the constructor, so later changes to the stored user are not seen by this
     * adapter.
     */
    private UserInfoModel userInfoModel;
    /**
     * Optional callback target. Every click handler checks it for null before calling it.
     */
    private EquipmentManagerListener listener;

    public EquipmentManagerAdapter(Context context) {
        super(context);
        userInfoModel = UserPreferences.getUserInfo();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 belongs only to the header position, because getItemViewType returns the
        // position itself. Every other type gets the department layout.
        if(viewType==0){
            return new EquipmentManagerItemHolder(mInflater.inflate(R.layout.layout_equipment_manager_item,parent,false));
        }else {
            return new EquipmentManagerListHolder(mInflater.inflate(R.layout.layout_equipment_manager_list,parent,false));
        }
    }

    @Override
    public int getItemCount() {
        // The added row is the header. With three departments in the base list, this returns 4.
        return super.getItemCount()+1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if(type==0){
            // If setData has not supplied a model yet, the header holder is left exactly as
            // inflated.
            if(deviceManagerByDepartModel!=null){
                // The edit link on the header is shown only when the signed-in user is the header
                // model's own user.
                if(userInfoModel.getId().equals(deviceManagerByDepartModel.getId())){
                    ((EquipmentManagerItemHolder)holder).editTv.setVisibility(View.VISIBLE);
                }else {
                    ((EquipmentManagerItemHolder)holder).editTv.setVisibility(View.GONE);
                }
                ((EquipmentManagerItemHolder)holder).userIcon.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        DeviceLibManager.getLibListener().personalHomepage(mContext, deviceManagerByDepartModel.getId());
                    }
                });
                ImageLoaderHelper.displayImage(deviceManagerByDepartModel.getImageUrl(),((EquipmentManagerItemHolder)holder).userIcon,ImageLoaderHelper.getPersonBitmapUtilsConfig());
                ((EquipmentManagerItemHolder)holder).nameTv.setText(deviceManagerByDepartModel.getUserName());
                ((EquipmentManagerItemHolder)holder).departmentTv.setText(deviceManagerByDepartModel.getDepartName());
                if(!TextUtils.isEmpty(deviceManagerByDepartModel.getPostName())){
                    ((EquipmentManagerItemHolder)holder).positionTv.setText(deviceManagerByDepartModel.getPostName());
                }
                    ((EquipmentManagerItemHolder)holder).jurisdictionTv.setBackgroundResource(R.drawable.shape_device_text2_bg);
                    ((EquipmentManagerItemHolder)holder).jurisdictionTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_red_color_f10));
                    ((EquipmentManagerItemHolder)holder).jurisdictionTv.setText("权限: 创建者");
                ((EquipmentManagerItemHolder) holder).phoneTv.setText(deviceManagerByDepartModel.getAccountNo());
                ((EquipmentManagerItemHolder)holder).editTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            // Passes the header model's department id and user id. Member rows
                            // pass the department id from the list instead.
                            listener.onEditDepartment(deviceManagerByDepartModel
                                    .getDepartId(),deviceManagerByDepartModel.getId());
                        }
                    }
                });
            }
        }else {
            // Shifts past the header. For example, position 2 reads department index 1.
            final DeviceManagerByDepartModel.DeviceManagerModel deviceManagerModel = getList().get(position-1);
            // The department title is hidden when the department has no members, so an empty
            // department takes no visible space.
            if(deviceManagerModel.getListUser()!=null&&!deviceManagerModel.getListUser().isEmpty()){
                ((EquipmentManagerListHolder)holder).departmentTv.setVisibility(View.VISIBLE);
            }else {
                ((EquipmentManagerListHolder)holder).departmentTv.setVisibility(View.GONE);
            }
            ((EquipmentManagerListHolder)holder).departmentTv.setText(deviceManagerModel.getName()+"("+deviceManagerModel.getCount()+")");
            ((EquipmentManagerListHolder)holder).departmentList.setLayoutManager(new LinearLayoutManager(mContext));
           ((EquipmentManagerListHolder)holder).departmentList.setAdapter(new RecyclerView.Adapter() {
               // A new LinearLayoutManager and anonymous adapter are attached on every bind. The
               // nested list is rebuilt from scratch each time this row binds.
               @Override
               public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                   return new EquipmentManagerItemHolder(mInflater.inflate(R.layout.layout_equipment_manager_item,parent,false));
               }

               @Override
               public void onBindViewHolder(RecyclerView.ViewHolder holder, final int inPosition) {
                   // Reads the list again on each bind, using the outer position captured when the
                   // row was bound. The nested list therefore shows whatever the base list holds
                   // at that moment.
                   final DeviceManagerByDepartModel.Member inModel = getList().get(position-1).getListUser().get(inPosition);
                   // Members see the edit link only on their own row. The header model's user sees
                   // it on every row.
                   if(userInfoModel.getId().equals(inModel.getId())||userInfoModel.getId().equals(deviceManagerByDepartModel.getId())){
                       ((EquipmentManagerItemHolder)holder).editTv.setVisibility(View.VISIBLE);
                   }else {
                       ((EquipmentManagerItemHolder)holder).editTv.setVisibility(View.GONE);
                   }
                   // Permission labels are visible only to the header model's user. Their click
                   // handler below acts only for that user.
                   if(userInfoModel.getId().equals(deviceManagerByDepartModel.getId())){
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setVisibility(View.VISIBLE);
                   }else {
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setVisibility(View.GONE);
                   }
                   ((EquipmentManagerItemHolder)holder).userIcon.setOnClickListener(new View.OnClickListener(){
                       @Override
                       public void onClick(View v) {
                           DeviceLibManager.getLibListener().personalHomepage(mContext, inModel.getId());
                       }
                   });
                   ImageLoaderHelper.displayImage(inModel.getImageUrl(),((EquipmentManagerItemHolder)holder).userIcon,ImageLoaderHelper.getPersonBitmapUtilsConfig());
                   ((EquipmentManagerItemHolder)holder).nameTv.setText(inModel.getUserName());
                   ((EquipmentManagerItemHolder)holder).departmentTv.setText(inModel.getDepartName());
                   if(!TextUtils.isEmpty(inModel.getPostName())){
                       ((EquipmentManagerItemHolder)holder).positionTv.setText(inModel.getPostName());
                   }else {
                       ((EquipmentManagerItemHolder)holder).positionTv.setText("");
                   }
                   ((EquipmentManagerItemHolder) holder).phoneTv.setText(inModel.getAccountNo());
                   // Picks one of three label styles. The creator's row gets a plain red label
                   // with no arrow. An isEdit value of 0 gets the blue style with a down arrow,
                   // and any other value gets the grey style with a grey arrow.
                   if(deviceManagerByDepartModel.getId().equals(inModel.getId())){
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setCompoundDrawables(null,null,null,null);
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setBackgroundResource(R.drawable.shape_device_text2_bg);
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_red_color_f10));
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setText("权限: 创建者");
                   }else if(inModel.getIsEdit()==0){
                       // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                       // bounds are set to its intrinsic size on the next line.
                       Drawable drawable= mContext.getResources().getDrawable(R.drawable.device_down_blue);
                       drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setCompoundDrawables(null,null,drawable,null);
                       ((EquipmentManagerItemHolder) holder).jurisdictionTv.setBackgroundResource(R.drawable.shape_device_text3_bg);
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_blue_color));
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setText("权限: 可编辑");
                   }else {
                       Drawable drawable= mContext.getResources().getDrawable(R.drawable.device_down_gray);
                       drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setCompoundDrawables(null,null,drawable,null);
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setBackgroundResource(R.drawable.shape_device_text4_bg);
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_text_color_999));
                       ((EquipmentManagerItemHolder)holder).jurisdictionTv.setText("权限: 仅查看");
                   }

                   ((EquipmentManagerItemHolder)holder).jurisdictionTv.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // The creator's own permission cannot be changed, so a click on that
                           // label does nothing.
                           if(deviceManagerByDepartModel.getId().equals(inModel.getId())){
                               return;
                           }
                           if(listener!=null){
                               // Reports the department id, the member id and the member's current
                               // isEdit value. The listener can then switch the member's
                               // permission.
                               listener.onEdit(getList().get(position-1).getId(), getList()
                                       .get(position-1).getListUser().get(inPosition).getId(), getList()
                                       .get(position-1).getListUser().get(inPosition).getIsEdit());
                           }
                       }
                   });
                   ((EquipmentManagerItemHolder)holder).editTv.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           if(listener!=null){
                               // Sends the department id and member id of the tapped member row.
                               listener.onEditDepartment(getList().get(position-1)
                                       .getId(), getList().get(position-1).getListUser().get(inPosition).getId());
                           }
                       }
                   });
               }

               @Override
               public int getItemCount() {
                   // Reading the size without a null check means every department bound here needs
                   // a non-null member list. The check at the outer bind controls only the title's
                   // visibility.
                   return getList().get(position-1).getListUser().size();
               }
           });
        }
    }

    /**
     * Only stores the reference. Nothing here triggers a redraw, so the header shows the new model
     * only after the rows are bound again.
     */
    public void setData(DeviceManagerByDepartModel deviceManagerByDepartModel){
        this.deviceManagerByDepartModel = deviceManagerByDepartModel;
    }

    public void setEquipmentManagerListener(EquipmentManagerListener equipmentManagerListener){
        this.listener = equipmentManagerListener;
    }

    /**
     * Returning the position gives each row its own view type. As a result, RecyclerView never
     * reuses a department holder at a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holder for one person card, used both by the header and by every member row in the nested
     * lists.
     */
    class EquipmentManagerItemHolder extends RecyclerView.ViewHolder{
        CircleImageView userIcon;
        TextView nameTv;
        TextView departmentTv;
        TextView positionTv;
        TextView phoneTv;
        TextView jurisdictionTv;
        TextView editTv;

        public EquipmentManagerItemHolder(View itemView) {
            super(itemView);
            userIcon = (CircleImageView) itemView.findViewById(R.id.user_icon);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            departmentTv = (TextView) itemView.findViewById(R.id.department_tv);
            positionTv = (TextView) itemView.findViewById(R.id.position_tv);
            phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
            jurisdictionTv = (TextView) itemView.findViewById(R.id.jurisdiction_tv);
            editTv = (TextView) itemView.findViewById(R.id.edit_tv);
        }
    }

    /**
     * Holder for a department row: a title plus the nested member list.
     */
    class EquipmentManagerListHolder extends RecyclerView.ViewHolder{
        TextView departmentTv;
        RecyclerView departmentList;
        public EquipmentManagerListHolder(View itemView) {
            super(itemView);
            departmentTv = (TextView) itemView.findViewById(R.id.department_tv);
            departmentList = (RecyclerView) itemView.findViewById(R.id.department_list);
        }
    }

    /**
     * Implemented by the screen that hosts this adapter and registered through
     * setEquipmentManagerListener.
     */
    public interface EquipmentManagerListener{
        /**
         * Called from a member's permission label. The isEdit value is the member's value before
         * the change.
         */
        void onEdit(String departId,String userId,int isEdit);
        /**
         * Called from the edit link on either the header or a member row.
         */
        void onEditDepartment(String departId,String userId);
    }

}
