/*
 * Shows the categories of a project as tiles with an icon, the category name with its model count
 * in bold red, and a red-dot badge. Tapping a tile opens the hospital table screen with the
 * category's model ids. When isDel is set, each tile also shows a delete control that, after
 * confirmation, sends the project id and model ids to the server and removes the tile on success.
 * The tile's index is looked up with indexOf when the dialog is confirmed and again when the
 * response arrives, so rows removed in between do not shift the target.
 */
package com.galtatec.bidding.biddingjslz.send;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.BiddingRequestApi;
import com.galtatec.bidding.network.param.TableIdParam7;
import com.galtatec.bidding.network.vo.TenderProjectVo;
import com.galtatec.bidding.view.RedDotTextView;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.component.extensionFun.TextFunKt;
import com.torsarex.app.component.squareview.SquareLinearLayout;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShebeiAdapter extends BaseAdapter<TenderProjectVo, ShebeiAdapter.FaultPictureViewHolder> {


    private Context mContext;
    private LayoutInflater inflater;
    private boolean isDel;
    private String projectId;

    public ShebeiAdapter(Context mContext, String projectId, boolean isDel) {
        super(mContext);
        this.mContext = mContext;
        this.isDel = isDel;
        this.projectId = projectId;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it.
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_shebei, parent, false));
    }

    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, int position) {
        TenderProjectVo filePo = getList().get(position);
        GlideUtils.loadImageView(mContext, filePo.getCategoryImage(), R.mipmap.iv_def_logo_yuan, holder.iv_icon_file);
        // Wraps the count in bold red font; name A with count 3 shows as A(3个型号) with the 3 bold
        // and red.
        Spanned sp = Html.fromHtml(filePo.getCategoryName() + "(<strong><font color=#F11F1F>" +
                filePo.getCount() + "</font></strong>个型号)");
        holder.tv_file_name.setText(sp);
        TextFunKt.highlightNumbers(holder.tv_file_name, Color.RED, true);
        holder.tv_red.setCount(filePo.getRedDotCount());//设置红点数

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getModelIds is cast to ArrayList, so the object it returns must really be an
                // ArrayList.
                ActivityUtlsKt.startHospitalTable((Activity) mContext,filePo.getProjectId(),filePo.getCategoryId(),filePo.getCategoryName()
                        ,(ArrayList<String>)filePo.getModelIds());
            }
        });
        // Set in both branches on every bind so visibility always follows isDel.
        if (isDel) {
            holder.scl_del.setVisibility(View.VISIBLE);
        } else {
            holder.scl_del.setVisibility(View.GONE);
        }
        holder.scl_del.setOnClickListener(v -> {

                    CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "是否确认删除该论证记录？", "left",
                            "取消", "确认", false, (dialog, which) -> {
                                if (DialogInterface.BUTTON_NEGATIVE == which) {
                                    // The index is taken at confirm time, not bind time, so it
                                    // reflects rows removed since; it is -1 if the tile is gone.
                                    deleteTechCompRecord(getList().indexOf(filePo), filePo.getProjectId(), filePo.getModelIds());
                                }
                                dialog.dismiss();
                            });
        });
    }

    private void deleteTechCompRecord(int position, String projectId, List<String> modelIds) {
        // Keeps the object rather than the index because the list may change while the request
        // runs; an out-of-range position gives null.
        final TenderProjectVo item = position >= 0 && position < getList().size() ? getList().get(position) : null;
        BiddingRequestApi.Companion.deleteTechCompRecord(
                new TableIdParam7(projectId, modelIds),
                new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Re-locates the item on success; if it is null or no longer listed,
                        // indexOf gives -1 and removeItem does nothing.
                        removeItem(getList().indexOf(item));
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
        if (position >= 0 && position < getList().size()) {
            getList().remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows after the removed one; removing index 1 of 4 leaves 3 items and
            // refreshes indices 1 and 2, a count of 2.
            notifyItemRangeChanged(position,getList().size()-position);
            //列表删空时通知刷新
            if (getList().size()==0){
                // Posts "0" to the shared refresh data once the last tile is gone.
                ActivityUtlsKt.getRefreshData().postValue("0");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row's views, looked up once when the holder is created.
         */
        private TextView tv_file_name;
        private ImageView iv_icon_file;
        private SquareLinearLayout ll_item;
        private RedDotTextView tv_red;

        private View scl_del;

        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            tv_file_name = itemView.findViewById(R.id.tv_file_name);
            iv_icon_file = itemView.findViewById(R.id.iv_icon_file);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_red = itemView.findViewById(R.id.tv_red);
            scl_del = itemView.findViewById(R.id.scl_del);
        }
    }
}
