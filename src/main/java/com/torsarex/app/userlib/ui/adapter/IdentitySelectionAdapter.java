/*
 * Lets the user pick one identity from a list of ListTypeModel entries shown as text chips, and
 * tracks the choice by both id and name. A tap stores the row's id and name, redraws every row and
 * reports the model to an optional listener. Binding then highlights any row that matches either
 * value. setSelectItemName preselects by name alone, and binding copies the matching row's id into
 * selectionId, so getIdentityId returns that id only after the row has been bound. Both getters
 * return null rather than an empty string when nothing is chosen.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.ListTypeModel;

/**
 * Function：身份选择
 */
public class IdentitySelectionAdapter extends BaseAdapter<ListTypeModel, IdentitySelectionAdapter.IdentitySelectionViewHolder> {
    private LayoutInflater mInflater;
    private MyOnClickListener myOnClickListener;
    /**
     * Stays empty until a tap, or until a row matched by name is bound; getIdentityId turns empty
     * into null.
     */
    private String selectionId = ""; // 选择的 id
    private String identityName = "";

    public IdentitySelectionAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public IdentitySelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IdentitySelectionViewHolder(mInflater.inflate(R.layout.identity_selection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final IdentitySelectionViewHolder holder, final int position) {
        final ListTypeModel model = getList().get(position);
        String name = model.getName();
        // Long names wrap onto two lines of four characters. A 10-character name shows characters
        // 0–3, a newline, then 4–7, dropping the last two. A 6-character name shows 0–3 and 4–5.
        // Names of four or fewer characters are shown unchanged. A null name throws here.
        if (model.getName().length() > 8) {
            name = model.getName().substring(0, 4) + "\n" + model.getName().substring(4, 8);
        } else if (model.getName().length() > 4) {
            name = model.getName().substring(0, 4) + "\n" + model.getName().substring(4);
        }
        holder.identityTv.setText(name);
        holder.identityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionId = model.getId();
                identityName = model.getName();
                // Redraws all rows so the previous selection loses its highlight and this one
                // gains it.
                notifyDataSetChanged();
                if (myOnClickListener != null) {
                    // A tap always reports isCall as true.
                    myOnClickListener.onClick(model, true);
                }
            }
        });
        // Matching by name lets a preselection made through setSelectItemName highlight its row
        // before any tap, and the next line then fills in that row's id.
        if (selectionId == model.getId() || identityName.equals(model.getName())) {
            selectionId = model.getId();
            holder.identityTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_userlib_blue_color));
            holder.identityTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_identity_pro_bg));
            holder.identityTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.identityTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_text_content_color));
            holder.identityTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_identity_nor_bg));
            holder.identityTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * The name takes effect on the redraw triggered here; the id is resolved only when the
     * matching row is bound.
     */
    public void setSelectItemName(String identityName) {
        this.identityName = identityName;
        notifyDataSetChanged();
    }

    public String getIdentityId() {
        if (!TextUtils.isEmpty(selectionId)) {
            return selectionId;
        }
        return null;
    }

    public String getIdentityName() {
        if (!TextUtils.isEmpty(identityName)) {
            return identityName;
        }
        return null;
    }

    class IdentitySelectionViewHolder extends RecyclerView.ViewHolder {
        TextView identityTv;

        public IdentitySelectionViewHolder(View itemView) {
            super(itemView);
            identityTv = (TextView) itemView.findViewById(R.id.identity_tv);
        }
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOnClickListener {
        void onClick(ListTypeModel model, boolean isCall);
    }
}
