/*
 * Keeps a list of heads editable in a RecyclerView: each row shows one ItemPersonParam, its six
 * text fields write back into that object as the user types, and the area, hospital and photo
 * cells pass the row's current index to the listener. The holder's bound field links the two
 * directions of data flow. Binding clears it while filling the fields and sets it afterwards, so
 * text the adapter puts in never reaches the watchers' target. The list passed in is stored
 * without copying, and adding or removing rows changes it directly.
 */
package com.galtatec.bidding.biddingenterprise;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.param.ItemPersonParam;
import com.galtatec.common.listener.OnClickCallBackListener;

import java.util.List;

/**
 * The heads of one department of the manufacturer's application (EnterpriseListFragment): each row
 * edits one ItemPersonParam in place. The pickers are the fragment's: the listener gets 1 (areas),
 * 2 (hospitals) or 3 (photo) with the row's index as its third argument, and -1 when a row is
 * removed (the page's height changes).
 */
public class EnterpriseListAdapter extends RecyclerView.Adapter<EnterpriseListAdapter.ViewHolder> {
    private final Activity activity;
    private final List<ItemPersonParam> list;
    /**
     * Optional; every call to it is guarded by a null check, so without one the clicks do nothing
     * and a removal only changes the list.
     */
    private OnClickCallBackListener listener;

    public EnterpriseListAdapter(Activity activity, List<ItemPersonParam> list) {
        this.activity = activity;
        this.list = list;
    }

    public EnterpriseListAdapter setOnClickCallBackListener(OnClickCallBackListener listener) {
        this.listener = listener;
        return this;
    }

    /** Adds an empty head at the end. */
    public void dataSetChangeItemAdd() {
        list.add(new ItemPersonParam());
        // Inserts at the last index, e.g. a list of 2 becomes 3 and row 2 is inserted, titled
        // 负责人3.
        notifyItemInserted(list.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_enterprise_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemPersonParam item = list.get(position);
        // Cleared before the setText calls below because each of them fires afterTextChanged; a
        // recycled holder still pointing at its previous head would otherwise write this item's
        // values into that head.
        holder.bound = null;
        // Titles count from 1: position 0 shows 负责人1.
        holder.tvTitle.setText("负责人" + (position + 1));
        holder.etName.setText(item.getName());
        holder.etPosition.setText(item.getPosition());
        holder.etPhone.setText(item.getPhone());
        holder.etWeixin.setText(item.getWeiXin());
        holder.etEmail.setText(item.getEmail());
        holder.etIntroduction.setText(item.getIntroduction());
        // An empty area or hospital list shows the prompt text; otherwise the entries are joined
        // with 、, e.g. A and B show as A、B.
        holder.tvArea.setText(item.getAreaList().isEmpty() ? "选择负责地区" : TextUtils.join("、", item.getAreaListString()));
        holder.tvHospital.setText(item.getHospitalNames().isEmpty() ? "选择负责医院" : TextUtils.join("、", item.getHospitalNames()));
        if (!TextUtils.isEmpty(item.getUserImage())) {
            Glide.with(activity).load(item.getUserImage()).into(holder.ivPhoto);
        } else {
            // Clearing the view for rows without a photo stops a recycled holder from showing the
            // previous head's photo or finishing its pending load into this row.
            Glide.clear(holder.ivPhoto);
        }
        // Set only after every field is filled, so from here on the user's edits go into this
        // item.
        holder.bound = item;
        // The lambdas capture the holder, not position, and click() reads getAdapterPosition() at
        // tap time, so the index stays right after rows above are added or removed.
        holder.tvArea.setOnClickListener(v -> click(1, holder));
        holder.tvHospital.setOnClickListener(v -> click(2, holder));
        holder.ivPhoto.setOnClickListener(v -> click(3, holder));
        holder.tvDelete.setOnClickListener(v -> {
            // NO_POSITION means the row is being removed or the data changed and is not laid out
            // yet; the tap is ignored then.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            list.remove(index);
            // A full refresh rather than a single-item removal, so every remaining row is rebound
            // and its number closes the gap, e.g. removing the 2nd of 3 turns 负责人3 into 负责人2.
            notifyDataSetChanged();
            if (listener != null) {
                // Passes -1 and the index the removed row had; that index no longer points at the
                // removed head.
                listener.OnClickButton(-1, "", index, "", false, null);
            }
        });
    }

    private void click(int action, ViewHolder holder) {
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.OnClickButton(action, "", holder.getAdapterPosition(), "", false, null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvDelete, tvArea, tvHospital;
        final EditText etName, etPosition, etPhone, etWeixin, etEmail, etIntroduction;
        final ImageView ivPhoto;
        /** The head the fields write into; null while they are being filled. */
        ItemPersonParam bound;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDelete = view.findViewById(R.id.tv_delete);
            tvArea = view.findViewById(R.id.tv_area);
            tvHospital = view.findViewById(R.id.tv_hospital);
            ivPhoto = view.findViewById(R.id.iv_photo);
            etName = watch(view, R.id.et_name, 0);
            etPosition = watch(view, R.id.et_position, 1);
            etPhone = watch(view, R.id.et_phone, 2);
            etWeixin = watch(view, R.id.et_weixin, 3);
            etEmail = watch(view, R.id.et_email, 4);
            etIntroduction = watch(view, R.id.et_introduction, 5);
        }

        /**
         * Attaches one watcher per field for the holder's whole life. field selects the setter: 0
         * name, 1 position, 2 phone, 3 WeiXin, 4 email, anything else introduction. The watcher
         * writes into whichever head bound holds at that moment, so rebinding needs no new
         * listeners.
         */
        private EditText watch(View view, int id, int field) {
            EditText editText = view.findViewById(id);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bound == null) {
                        return;
                    }
                    // Stored trimmed, so leading or trailing spaces the user types never reach the
                    // head, though the field still shows them.
                    String text = s.toString().trim();
                    switch (field) {
                        case 0: bound.setName(text); break;
                        case 1: bound.setPosition(text); break;
                        case 2: bound.setPhone(text); break;
                        case 3: bound.setWeiXin(text); break;
                        case 4: bound.setEmail(text); break;
                        default: bound.setIntroduction(text); break;
                    }
                }
            });
            return editText;
        }
    }
}
