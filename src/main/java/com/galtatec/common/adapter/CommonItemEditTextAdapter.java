/*
 * Shows a list of editable phone rows, each backed by a CommonEditTextListModule whose text the
 * row writes back on every change. Each bind swaps the row's TextWatcher, kept in the EditText
 * tag, so a recycled row writes only to its current model. The delete button shows only when there
 * are two or more rows. Delete taps and debounced typing go to OnClickCallBackListener with action
 * codes 1 and 2. setClearFocus, setRequestCleFocus and setContactType do not refresh the list, so
 * their effect appears on the next bind.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonEditTextListModule;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommonItemEditTextAdapter extends BaseAdapter<CommonEditTextListModule, CommonItemEditTextAdapter.HomeProjectHolder> {
    /**
     * When false, every row is bound disabled and greyed out.
     */
    private boolean clearFocus = true;
    /**
     * When true, the last row requests focus each time it is bound.
     */
    private boolean clearFocus2 = false;
    private OnClickCallBackListener onClickCallBackListener;
    private int contactType;//联系人的类型 1是单位对接人0是专家联系人

    public CommonItemEditTextAdapter(Context context, int contactType, List<CommonEditTextListModule> list, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.onClickCallBackListener = onClickCallBackListener;
        this.contactType = contactType;
    }

    @Override
    public CommonItemEditTextAdapter.HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_text_adapter, parent, false);
        CommonItemEditTextAdapter.HomeProjectHolder mhpHolder = new CommonItemEditTextAdapter.HomeProjectHolder(view);
        return mhpHolder;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }


    @Override
    public void onBindViewHolder(final CommonItemEditTextAdapter.HomeProjectHolder holder, final int position) {

        CommonEditTextListModule commonEditTextListModule = getList().get(position);

        // Any contactType other than 1 gets the expert hint.
        if (contactType == 1) {
            holder.et_text.setHint("请输入单位对接人手机");

        } else {
            holder.et_text.setHint("请输入专家手机");
        }

        // Detaches the watcher from this holder's previous bind; otherwise it would keep writing
        // into the previous row's model.
        if (holder.et_text.getTag() instanceof TextWatcher) {

            holder.et_text.removeTextChangedListener((TextWatcher) holder.et_text.getTag());

        }
        // setText runs before the new watcher is attached, so filling the field from the model
        // does not write back into it; the holder's Rx stream still sees this change.
        holder.et_text.setText(commonEditTextListModule.getEditTextStr());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as "" rather than as the Editable's contents.
                if (TextUtils.isEmpty(s)) {
                    commonEditTextListModule.setEditTextStr("");
                } else {
                    commonEditTextListModule.setEditTextStr(s.toString());
                }
            }
        };
        holder.et_text.addTextChangedListener(textWatcher);
        holder.et_text.setTag(textWatcher);

        // Visibility uses the list size at bind time: with 2 rows both show the button, with 1 it
        // is hidden.
        if (getList().size() <= 1) {
            holder.ll_delete_phone.setVisibility(View.GONE);
        } else {
            holder.ll_delete_phone.setVisibility(View.VISIBLE);
        }


        holder.ll_delete_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    // Sends action 1 with the position captured at this bind; the other arguments
                    // are constant.
                    onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
                }
            }
        });
        // Only the last row is asked for focus, and it asks again on every rebind while
        // clearFocus2 stays true.
        if (clearFocus2 && position == getList().size() - 1) {
            holder.et_text.setFocusable(true);//获取焦点需要的
            holder.et_text.setFocusableInTouchMode(true);
            holder.et_text.setCursorVisible(true);
            holder.et_text.requestFocus();
        }

        // With clearFocus false, both delete and editing are disabled and the text turns grey.
        // With true, the text gets back the colors the holder captured from the layout.
        if (!clearFocus) {
            holder.ll_delete_phone.setEnabled(false);
            holder.et_text.setEnabled(false);
            holder.et_text.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));

        } else {
            holder.ll_delete_phone.setEnabled(true);
            holder.et_text.setEnabled(true);
            holder.et_text.setTextColor(holder.defaultTextColors);
        }


    }

    public void setClearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;

    }

    public void setRequestCleFocus(boolean requestCleFocus) {
        this.clearFocus2 = requestCleFocus;

    }


    /**
     * Each holder subscribes once, at creation, to its own EditText's changes. The subscription is
     * not tied to a row, so the callback always gets action 2, position 0 and the trimmed text.
     * Debounce emits only after 800 ms without a change, so quickly typing "138" gives one call
     * with "138". RxTextView also emits the field's current text when subscribing.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private EditText et_text;
        private LinearLayout ll_delete_phone;
        private ColorStateList defaultTextColors;

        public HomeProjectHolder(View itemView) {
            super(itemView);
            et_text = (EditText) itemView.findViewById(R.id.et_text);
            ll_delete_phone = (LinearLayout) itemView.findViewById(R.id.ll_delete_phone);
            // Captured before any bind greys the text, so the enabled branch can restore the
            // layout's own colors.
            defaultTextColors = et_text.getTextColors();
            RxTextView.textChanges(et_text)
                    .debounce(800, TimeUnit.MILLISECONDS) //延迟输入，此期间的输入都作废
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
                @Override
                public void accept(CharSequence charSequence) throws Exception {
                    //获取输入之后的内容
                    Log.e("charSequence", "charSequence:" + charSequence.toString().trim());
                    if (onClickCallBackListener != null) {
                        onClickCallBackListener.OnClickButton(2, "", 0, charSequence.toString().trim(), false, null);
                    }
                }
            });

        }
    }

}
