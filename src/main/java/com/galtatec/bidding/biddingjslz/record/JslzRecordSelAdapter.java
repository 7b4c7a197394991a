/*
 * Lists MyTechCompProjectVo projects and lets each row open follow-up screens, end the project or
 * delete its record. onBindViewHolder fills a row and wires its click handlers; a row tap sets
 * selectedPosition, which getSelBidding later reads. The end and delete buttons open a
 * confirmation dialog whose callback sends a request, and on success removeItem drops the row and
 * calls the listener's delAll once the list is empty. The static index keeps the row whose screen
 * was started for result, for other classes to read back.
 */
package com.galtatec.bidding.biddingjslz.record;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.BiddingApi;
import com.galtatec.bidding.network.BiddingRequestApi;
import com.galtatec.bidding.network.param.IdParam;
import com.galtatec.bidding.network.vo.MyTechCompProjectVo;
import com.galtatec.bidding.view.RedDotTextView;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

public class JslzRecordSelAdapter extends BaseAdapter<MyTechCompProjectVo, JslzRecordSelAdapter.ItemViewHolder> {

    /**
     * Used for inflation, toasts, dialogs and starting screens; the handlers that start a screen
     * for result cast it to AppCompatActivity, so it must be one for those taps to work.
     */
    private Context mContext;
    /**
     * May be null; removeItem checks it before calling delAll.
     */
    private OnExpandStateChangeListener listener;
    private CustomToast mToast;

    public JslzRecordSelAdapter(Context context,OnExpandStateChangeListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        mToast = new CustomToast(mContext);
    }
    /**
     * Request code given when the package-save screen is started for result; public and static so
     * other classes can match it.
     */
    public static int DEPARTMENT_REQUEST_CODE = 0xe1;
    /**
     * Static, so every instance shares it; set to the tapped row's position just before the
     * package-save screen starts, and -1 until then.
     */
    public static int index = -1;
    private int selectedPosition = -1; // 当前选中的位置，-1表示未选中

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent ViewGroup.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jslz_record_list, null));
    }
    //获取选择的项对应的对象
    public MyTechCompProjectVo getSelBidding(){
          if (selectedPosition == -1){
              Toast.makeText(mContext,"请选择招标项目",Toast.LENGTH_SHORT).show();
              return null;
          }
          return getList().get(selectedPosition);
    }
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MyTechCompProjectVo vo = getList().get(position);
        holder.tv_name.setText(vo.getProjectName());
        holder.tv_num.setText(vo.getProjectCode());
        holder.tv_state.setText(vo.getCompStatusName());
        // The count is boxed; null becomes 0 so a reused holder does not keep an old badge.
        if (vo.getReplyCount() != null){
            holder.tv_red.setCount(vo.getReplyCount());
        } else {
            holder.tv_red.setCount(0);
        }

        // Status 1 gives orange state text and the ll_ing actions; any other value gives grey text
        // and the ll_end actions.
        if (1 ==vo.getCompStatus()){//进行中
            holder.tv_state.setTextColor(Color.parseColor("#FA6400"));
            holder.ll_ing.setVisibility(View.VISIBLE);
            holder.ll_end.setVisibility(View.GONE);
        } else {//已结束
            holder.tv_state.setTextColor(Color.parseColor("#333333"));
            holder.ll_ing.setVisibility(View.GONE);
            holder.ll_end.setVisibility(View.VISIBLE);
        }

        // position and vo are captured at bind time, and every handler below uses these captured
        // values.
        holder.tv_send_invitation.setOnClickListener(v -> {
            // Stored before launching so the result can be tied back to this row.
            index = position;
            ActivityUtlsKt.startActivityForResultProjectPackageSave((AppCompatActivity) mContext,vo.getId(),DEPARTMENT_REQUEST_CODE);

        });
        holder.tv_send_notice.setOnClickListener(v -> {
            ActivityUtlsKt.startBiddingAddEditActivity(mContext,vo.getId());
        });
        // Both notice buttons open the same add/edit screen for the project id.
        holder.tv_send_notice2.setOnClickListener(v -> {
            ActivityUtlsKt.startBiddingAddEditActivity(mContext,vo.getId());
        });
        holder.tv_end.setOnClickListener(v -> {
            //结束论证
            endDialog(vo.getId(),position);
        });

        holder.tv_del.setOnClickListener(v -> {
            //删除记录
            delDialog(vo.getId(),position);
        });
        holder.tv_del2.setOnClickListener(v -> {
            //删除记录
            delDialog(vo.getId(),position);
        });
        holder.itemView.setOnClickListener(v -> {
            // The selection changes on every row tap, even though the tap also opens another
            // screen; the row is not redrawn to show it.
            selectedPosition = position;
            // Rows with status 1 open the package-save screen for result, as the invitation button
            // does; other rows open the end screen without a result.
            if (1 ==vo.getCompStatus()) {
                index = position;
                ActivityUtlsKt.startActivityForResultProjectPackageSave((AppCompatActivity) mContext,vo.getId(),DEPARTMENT_REQUEST_CODE);
            }else {
                ActivityUtlsKt.startProjectPackageEnd((AppCompatActivity) mContext,vo.getId());
            }
        });
    }



    private void endDialog(String id,int position) {
        // The request runs only when the callback's which equals DialogInterface.BUTTON_NEGATIVE;
        // any other value just dismisses the dialog.
        CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "确认该项目结束论证？", "left",
                "取消", "确认", false, (dialog, which) -> {
                    if (DialogInterface.BUTTON_NEGATIVE == which) {
                        closeTechCompProject(id,position);
                    }
                    dialog.dismiss();
                });
    }


    /**
     * Same flow as endDialog, but the confirmed action deletes the record.
     */
    private void delDialog(String id,int position) {
        CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "确认删除该记录？", "left",
                "取消", "确认", false, (dialog, which) -> {
                    if (DialogInterface.BUTTON_NEGATIVE == which) {
                        delTechCompProject(id,position);
                    }
                    dialog.dismiss();
                });
    }

    //删除项目
    private void delTechCompProject(String id,int position) {
        // Uses the same closeTechCompProject helper as ending, only with the delete endpoint.
        BiddingRequestApi.Companion.closeTechCompProject(BiddingApi.INSTANCE.getAPI_BIDDING_DEL_TECH_COMP_PROJECT(),
                new IdParam(id),
                new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String response) {
                        mToast.showMessage("删除成功",1000);
                        // The bind-time position is passed; removeItem checks it against the
                        // current size.
                        removeItem(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }
    //结束论证
    private void closeTechCompProject(String id,int position) {
        BiddingRequestApi.Companion.closeTechCompProject(BiddingApi.INSTANCE.getAPI_BIDDING_CLOSE_TECH_COMP_PROJECT(),
                new IdParam(id),
                new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String response) {
                        mToast.showMessage("已结束论证",1000);
                        // An ended project is removed from this list rather than redrawn with its
                        // new status.
                        removeItem(position);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    //删除一项
    private void removeItem(int position) {
        // Out-of-range positions are ignored; position 3 in a 3-item list does nothing.
        if (position >= 0 && position < getList().size()) {
            getList().remove(position);
            // Removal is notified first, then the same list object is handed back to setList.
            notifyItemRemoved(position);
            setList(getList());
            // Removing the last remaining row leaves size 0, so delAll fires for that removal.
            if (getList().isEmpty()){
              if (listener != null)
                  listener.delAll();
            }
        }
    }

    /**
     * Looks up each row's views once per inflated row; ll_ing and ll_end are the two action groups
     * swapped by status.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_num;
        private TextView tv_state;
        private TextView tv_send_invitation;
        private TextView tv_send_notice;
        private TextView tv_send_notice2;
        private TextView tv_end;
        private TextView tv_del;
        private TextView tv_del2;
        private RedDotTextView tv_red;
        private View ll_ing,ll_end;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ll_ing = itemView.findViewById(R.id.ll_ing);
            ll_end = itemView.findViewById(R.id.ll_end);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_send_invitation = itemView.findViewById(R.id.tv_send_invitation);
            tv_send_notice = itemView.findViewById(R.id.tv_send_notice);
            tv_send_notice2 = itemView.findViewById(R.id.tv_send_notice2);
            tv_end = itemView.findViewById(R.id.tv_end);
            tv_del = itemView.findViewById(R.id.tv_del);
            tv_del2 = itemView.findViewById(R.id.tv_del2);
            tv_red = itemView.findViewById(R.id.tv_red);
        }
    }


    /**
     * 列表全部删除后回调
     */
    interface OnExpandStateChangeListener {
        void delAll();
    }

}
