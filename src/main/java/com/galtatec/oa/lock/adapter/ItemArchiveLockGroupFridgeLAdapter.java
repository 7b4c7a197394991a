/*
 * Fills each lock category row with its count and four action labels. Taps on those labels are
 * passed to an optional listener through click, so the adapter never changes the list itself. The
 * selected state of the up and down labels serves both as their enabled look and as the guard that
 * blocks the move. The interest and top labels switch wording from the item's flags.
 */
package com.galtatec.oa.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveTypeNumber;
import com.galtatec.oa.help.JumpHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 锁定分类行（名称、数量）带【感兴趣】【置顶】【上移】【下移】。点击打开该类锁定列表（lackType 为分类的 type）；
 * 四个操作回调 OnClickButton(10/11/12/13, type, position, depId, false, 分类)。
 * comeType 1 为我部门（首页），其它为某个部门（depName、depId）。
 */
public class ItemArchiveLockGroupFridgeLAdapter extends BaseAdapter<ArchiveTypeNumber, ItemArchiveLockGroupFridgeLAdapter.ItemViewHolder> {

    private int comeType;
    private String depName;
    private String depId;
    /**
     * Optional. While it is null, the four action taps do nothing.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public ItemArchiveLockGroupFridgeLAdapter(Context context, List<ArchiveTypeNumber> list, int comeType, String depName, String depId) {
        super(context, list);
        this.comeType = comeType;
        this.depName = depName;
        this.depId = depId;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.oa_item_archive_lock_group_fridge, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final ArchiveTypeNumber number = getList().get(position);
        holder.tv_name.setText(number.getName());
        holder.tv_number.setText(TextUtils.isEmpty(number.getNumber()) ? "0" : number.getNumber());
        // Needs a non-null item, because getItem() is dereferenced directly here. Any flag value
        // above zero picks the cancel wording, so 1 shows the cancel text and 0 shows the plain
        // text.
        holder.tv_like.setText(number.getItem().isInterest() > 0 ? "取消感兴趣" : "感兴趣");
        holder.tv_top.setText(number.getItem().isTop() > 0 ? "取消置顶" : "置顶");
        // 第一行不能上移，最后一行不能下移
        holder.tv_up.setSelected(position > 0);
        // With three rows, positions 0 and 1 get a selected down label and position 2 does not. A
        // single row gets neither up nor down.
        holder.tv_down.setSelected(position < getList().size() - 1);
        // With comeType 1, an empty department id is sent in place of depId. The category name and
        // type are passed along with null and empty values for the remaining arguments.
        holder.itemView.setOnClickListener(v -> JumpHelp.startLockListOfVariousTypesActivity(comeType,
                number.getName(), number.getType(), null, comeType == 1 ? "" : depId, ""));
        // Interest and top taps are always reported. Only up and down are guarded.
        holder.tv_like.setOnClickListener(v -> click(10, position, number));
        holder.tv_top.setOnClickListener(v -> click(11, position, number));
        holder.tv_up.setOnClickListener(v -> {
            // A tap on the first row's up label, or on the last row's down label, sends nothing,
            // because bind left it unselected.
            if (holder.tv_up.isSelected()) {
                click(12, position, number);
            }
        });
        holder.tv_down.setOnClickListener(v -> {
            if (holder.tv_down.isSelected()) {
                click(13, position, number);
            }
        });
    }

    /**
     * Sends the action code, the row's type and position, this adapter's depId, a constant false
     * and the item itself.
     */
    private void click(int action, int position, ArchiveTypeNumber number) {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(action, number.getType(), position, depId, false, number);
        }
    }

    /**
     * Caches one row's six labels, looked up once per inflation.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        TextView tv_like;
        TextView tv_top;
        TextView tv_up;
        TextView tv_down;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_archive_group_name);
            tv_number = itemView.findViewById(R.id.tv_archive_group_number);
            tv_like = itemView.findViewById(R.id.tv_archive_group_like);
            tv_top = itemView.findViewById(R.id.tv_archive_group_top);
            tv_up = itemView.findViewById(R.id.tv_archive_group_up);
            tv_down = itemView.findViewById(R.id.tv_archive_group_down);
        }
    }
}
