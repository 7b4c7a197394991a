/*
 * Binds a list of phone-number entries to editable rows. Each row's watcher writes typed text back
 * into its own item. Delete clicks are reported through the callback with code 1 and the row
 * position. Each row's text is debounced and reported with code 2. selectViewBg and onViewBg
 * change the occupied flags and then refresh rows with a payload, so only the warning tip and text
 * colour are redrawn. The clearFocus and clearFocus2 flags are read only while binding, so they
 * take effect on the next bind.
 */
package com.galtatec.oa.archive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.archive.module.GetAssertArchiveUserModule;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 手机号编辑框列表的适配器
 */

public class ArchiveEditTextAdapter extends BaseAdapter<GetAssertArchiveUserModule, ArchiveEditTextAdapter.HomeProjectHolder> {

    /**
     * 编辑框的类型
     */
    private int contactType;
    private int comeType;//来源页面； 1 提示无权备案；其他 提示无权锁定
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * When false, it also greys the text, and this overrides the red occupied colour.
     */
    private boolean clearFocus = true;//为 false 时不允许删除和编辑
    /**
     * The setter does not refresh rows, so the caller must trigger a rebind for focus to move.
     */
    private boolean clearFocus2 = false;//为 true 时最后一项获取焦点

    public ArchiveEditTextAdapter(Context context, int contactType, List<GetAssertArchiveUserModule> list, int comeType, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.onClickCallBackListener = onClickCallBackListener;
        this.contactType = contactType;
        this.comeType = comeType;
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_text_adapter2, parent, false);
        HomeProjectHolder holder = new HomeProjectHolder(view);
        return holder;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    /**
     * A non-empty payload comes from selectViewBg or onViewBg. That path updates only the tip and
     * colour, without calling setText or re-attaching the watcher, so text being typed is left
     * alone. An empty payload falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(HomeProjectHolder holder, int position, List<Object> payloads) {
        final GetAssertArchiveUserModule commonEditTextListModule = getList().get(position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (commonEditTextListModule.isRecorded()) {
                holder.ll_tips_view.setVisibility(View.VISIBLE);
                holder.et_text.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                if (comeType == 1) {
                    holder.tv_cooperate_area.setText("该资源已被“" + commonEditTextListModule.getRecordUserName() + "”占用，你无权备案。");
                } else {
                    holder.tv_cooperate_area.setText("该资源已被“" + commonEditTextListModule.getRecordUserName() + "”占用，你无权锁定。");
                }
            } else {
                holder.et_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                holder.ll_tips_view.setVisibility(View.GONE);
            }
            // This runs after the occupied colour is set, so a disabled row shows grey even when
            // it is occupied.
            if (!clearFocus) {
                holder.et_text.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
            }
        }
    }

    @Override
    public void onBindViewHolder(final HomeProjectHolder holder, final int position) {
        final GetAssertArchiveUserModule commonEditTextListModule = getList().get(position);
        if (contactType == 1) {
            holder.et_text.setHint("请输入手机号");
        } else {
            holder.et_text.setHint("请输入手机号");
        }

        // Holders are recycled, so the watcher from an earlier bind is still attached. Removing it
        // before setText stops the new text from being written into the item that watcher
        // captured.
        if (holder.et_text.getTag() instanceof TextWatcher) {
            holder.et_text.removeTextChangedListener((TextWatcher) holder.et_text.getTag());
        }
        // setText also fires the holder's debounced text stream, so a bound value is reported with
        // code 2 about 800 ms later.
        holder.et_text.setText(commonEditTextListModule.getEditTextStr());


        if (commonEditTextListModule.isRecorded()) {
            holder.ll_tips_view.setVisibility(View.VISIBLE);
            holder.et_text.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
            if (comeType == 1) {
                holder.tv_cooperate_area.setText("该资源已被“" + commonEditTextListModule.getRecordUserName() + "”占用，你无权备案。");
            } else {
                holder.tv_cooperate_area.setText("该资源已被“" + commonEditTextListModule.getRecordUserName() + "”占用，你无权锁定。");
            }

        } else {
            holder.et_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.ll_tips_view.setVisibility(View.GONE);
        }


        // Captures this bind's item. From now on, every edit, including clearing the field to "",
        // is stored in that item.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    commonEditTextListModule.setEditTextStr("");
                } else {
                    commonEditTextListModule.setEditTextStr(s.toString());
                }
            }
        };
        holder.et_text.addTextChangedListener(watcher);
        // The tag holds this watcher so the next bind of this holder can detach it.
        holder.et_text.setTag(watcher);

        // With one entry or none, delete is hidden, so the last row cannot be removed from here.
        if (getList().size() <= 1) {
            holder.ll_delete_phone.setVisibility(View.GONE);
        } else {
            holder.ll_delete_phone.setVisibility(View.VISIBLE);
        }
        //删除按钮
        holder.ll_delete_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 means delete. The third argument is the position captured when this row
                // was bound.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
                }
            }
        });

        // Only the last row requests focus, for example the row just appended after the list grows
        // from 2 to 3 items.
        if (clearFocus2 && position == (getList().size() - 1)) {
            holder.et_text.setFocusable(true);
            holder.et_text.setFocusableInTouchMode(true);
            holder.et_text.setCursorVisible(true);
            holder.et_text.requestFocus();
        }

        // Delete and editing are switched together, so a locked list can be neither changed nor
        // shortened.
        holder.ll_delete_phone.setEnabled(clearFocus);
        holder.et_text.setEnabled(clearFocus);
        if (!clearFocus) {
            holder.et_text.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        }
    }

    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_delete_phone, ll_root_bg, ll_tips_view;
        private EditText et_text;
        private TextView tv_cooperate_area;//占用提示

        public HomeProjectHolder(View itemView) {
            super(itemView);
            et_text = itemView.findViewById(R.id.et_text);
            ll_delete_phone = itemView.findViewById(R.id.ll_delete_phone);
            ll_root_bg = itemView.findViewById(R.id.ll_root_bg);
            ll_tips_view = itemView.findViewById(R.id.ll_tips_view);
            tv_cooperate_area = itemView.findViewById(R.id.tv_cooperate_area);

            // Subscribed once per holder, not once per bind. textChanges emits the current text on
            // subscribe and on every change. Debounce waits 800 ms of quiet, so typing "138"
            // quickly yields one emission of "138". Debounce emits off the main thread, so
            // observeOn is needed before the callback. The trimmed text goes out with code 2 and a
            // fixed 0 position.
            RxTextView.textChanges(et_text)
                    .debounce(800, TimeUnit.MILLISECONDS)//降抖
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CharSequence>() {
                        @Override
                        public void accept(CharSequence charSequence) throws Exception {
                            Log.e("charSequence", "charSequence:" + charSequence.toString().trim());
                            if (onClickCallBackListener != null) {
                                onClickCallBackListener.OnClickButton(2, "", 0, charSequence.toString().trim(), false, null);
                            }

                        }
                    });

        }
    }

    /**
     * Stored only. It applies on the next bind, so call notifyDataSetChanged or similar to take
     * effect.
     */
    public void setClearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;
    }

    public void setRequestCleFocus(boolean clearFocus2) {
        this.clearFocus2 = clearFocus2;
    }

    /**
     * 设置全部布局非选择属性
     */
    public void setFalseViewBg() {
        // Clears every occupied flag and name without notifying. The rows keep their old tip until
        // they are rebound.
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setRecorded(false);
            getList().get(i).setRecordUserName("");
        }
    }

    /**
     * Marks every entry whose text exactly equals editTextStr, so duplicate numbers are all
     * flagged. Other flags are left as they are, so callers reset first.
     */
    public void selectViewBg(String editTextStr, String recordUserName) {
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getEditTextStr().equals(editTextStr)) {
                getList().get(i).setRecorded(true);
                getList().get(i).setRecordUserName(recordUserName);
            }
            // Every row is refreshed, not just the matched ones, through the partial-bind path.
            notifyItemChanged(i, R.id.ll_tips_view);
        }
    }

    /**
     * Does the same reset as setFalseViewBg, but also refreshes each row so the tips disappear at
     * once.
     */
    public void onViewBg() {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setRecorded(false);
            getList().get(i).setRecordUserName("");
            notifyItemChanged(i, R.id.ll_tips_view);
        }
    }
}
