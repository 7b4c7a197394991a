/*
 * Fills each row from one ArchiveTypeNumber and sets that row's tap target. The comeType, depName
 * and depId given to the constructor are forwarded unchanged to whichever list screen opens. The
 * row's own type is used only to choose which screen that is.
 */
package com.galtatec.oa.archive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveTypeNumber;
import com.galtatec.oa.help.JumpHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 档案分类行（名称、数量、未读数）。点击打开该分类的档案列表：type 2 企业档案，其它为个人/专家档案。
 * comeType 1 为我部门（首页），其它为某个部门（depName、depId）。
 */
public class ItemArchiveGroupLAdapter2 extends BaseAdapter<ArchiveTypeNumber, ItemArchiveGroupLAdapter2.ItemViewHolder> {

    /**
     * Fixed for the adapter's lifetime; every row forwards the same three values, whatever its
     * category.
     */
    private int comeType;
    private String depName;
    private String depId;

    public ItemArchiveGroupLAdapter2(Context context, List<ArchiveTypeNumber> list, int comeType, String depName, String depId) {
        super(context, list);
        this.comeType = comeType;
        this.depName = depName;
        this.depId = depId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.oa_item_archive_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ArchiveTypeNumber number = getList().get(position);
        holder.tv_name.setText(number.getName());
        // A null or empty count shows as "0" instead of a blank cell.
        holder.tv_number.setText(TextUtils.isEmpty(number.getNumber()) ? "0" : number.getNumber());
        // Null, empty and "0" all hide the badge. The else branch is needed because holders are
        // recycled, so a badge left visible by an earlier row would otherwise stay on. INVISIBLE
        // keeps the badge's layout space.
        if (!TextUtils.isEmpty(number.getUnReadNum()) && !number.getUnReadNum().equals("0")) {
            // The length is checked, not the numeric value: "5" shows 5, "99" shows 99, and "120"
            // shows 99+.
            holder.tv_unread.setText(number.getUnReadNum().length() > 2 ? "99+" : number.getUnReadNum());
            holder.tv_unread.setVisibility(View.VISIBLE);
        } else {
            holder.tv_unread.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row opens its current item's list.
        // A type of null or any value other than "2" takes the else branch.
        holder.itemView.setOnClickListener(v -> {
            if ("2".equals(number.getType())) {
                JumpHelp.startEnterpriseArchivesListActivity(comeType, depName, depId);
            } else {
                JumpHelp.startExpertArchivesActivity(comeType, depName, depId);
            }
        });
    }

    /**
     * Looks up the three labels once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        TextView tv_unread;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_archive_group_name);
            tv_number = itemView.findViewById(R.id.tv_archive_group_number);
            tv_unread = itemView.findViewById(R.id.tv_archive_group_unread);
        }
    }
}
