/*
 * Shows a single-choice list of HospitalModel rows in a RecyclerView, built on the framework
 * BaseAdapter, which supplies getList(), mContext and dataSetChange(). When a listener is set, a
 * row tap first reports the tapped model to OnSelectListener. It then clears the selected flag on
 * every other row, flips the tapped row's flag and refreshes, so at most one model stays selected
 * after a tap. The view holder turns each model's selected flag into the checkbox state, a check
 * drawable and a text colour. setBottom switches to a variant that pads names, uses another
 * unchecked colour and hides the last divider behind extra bottom space.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.HospitalModel;

public class SelectCompanyAdapter extends BaseAdapter<HospitalModel, SelectCompanyAdapter.SelectCompanyViewHolder> {

    /**
     * Receives the tapped model. While it is null, row taps change nothing, because all the click
     * handling sits inside the null check.
     */
    OnSelectListener onListener;
    /**
     * Only setBottom sets this, and nothing resets it. It must be set before rows are bound for
     * the padded text, the unchecked colour and the last-row margin to take effect.
     */
    private boolean showBottom = false;

    public SelectCompanyAdapter(Context context) {
        super(context);
    }

    public void setOnListener(OnSelectListener onListener) {
        this.onListener = onListener;
    }

    @Override
    public void onBindViewHolder(final SelectCompanyViewHolder holder, final int pos) {
        final int position = pos;
        final HospitalModel model = getList().get(pos);

        if (showBottom) {
            // In bottom mode the name gets one leading space.
            holder.textName.setText(" " + model.getName());
        } else {
            holder.textName.setText(model.getName());
        }

        // Passes showBottom so the holder can pick the unchecked text colour that matches the
        // current mode.
        holder.setChecked(model.isSelected(), showBottom);

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    // The listener is called before any flag changes, so at that moment
                    // model.isSelected() still holds the state from before the tap.
                    onListener.onSelect(model);
                    // clearCheckStatus skips the tapped index and the next line flips it. For rows
                    // 0..2 with row 1 selected, tapping row 2 clears row 1 and sets row 2 to true.
                    // Tapping row 1 again clears the others and flips row 1 to false, which leaves
                    // nothing selected.
                    clearCheckStatus(position);
                    getList().get(position).setSelected(!getList().get(position).isSelected());
                    // Rebinds all rows so every checkbox and text colour follows the new flags.
                    dataSetChange();
                }
            }
        });

        if (showBottom) {
            // For the last row in bottom mode the divider is hidden and a 70dp bottom margin adds
            // space below the final item.
            if (pos == getList().size() - 1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.lineView.getLayoutParams();
                lp.setMargins(ScreenUtil.instance(mContext).dip2px(12), 0, 0, ScreenUtil.instance(mContext).dip2px(70));
                holder.lineView.setLayoutParams(lp);
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                // Margins are set again on every bind because a recycled holder may still carry
                // the 70dp margin and hidden divider from an earlier last-row bind.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.lineView.getLayoutParams();
                lp.setMargins(ScreenUtil.instance(mContext).dip2px(12), 0, 0, 0);
                holder.lineView.setLayoutParams(lp);
                holder.lineView.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside bottom mode every row shows its divider with only a 12dp left inset.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.lineView.getLayoutParams();
            lp.setMargins(ScreenUtil.instance(mContext).dip2px(12), 0, 0, 0);
            holder.lineView.setLayoutParams(lp);
            holder.lineView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets selected to false on every model except the one at index pos. It does nothing when the
     * list is null or empty.
     */
    private void clearCheckStatus(int pos) {
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                if (i != pos) {
                    getList().get(i).setSelected(false);
                }
            }
        }
    }

    public interface OnSelectListener {
        public void onSelect(HospitalModel model);
    }

    @Override
    public SelectCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_company, null);
        return new SelectCompanyViewHolder(view, mContext);
    }

    /**
     * Does not refresh by itself, so call it before the list is bound or refresh afterwards.
     */
    public void setBottom() {
        showBottom = true;
    }

    /**
     * Rows are drawn through the two-argument setChecked; the Checkable setChecked(boolean) leaves
     * the view as it is.
     */
    public static class SelectCompanyViewHolder extends RecyclerView.ViewHolder implements Checkable {
        TextView textName;
        RelativeLayout item;
        private CheckBox chooseCb;

        View lineView;

        Context context;

        public SelectCompanyViewHolder(View itemView, Context context) {
            super(itemView);
            textName = (TextView) itemView.findViewById(R.id.textName);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
            chooseCb = (CheckBox) itemView.findViewById(R.id.choose_cb);
            lineView = itemView.findViewById(R.id.line_view);
            this.context = context;
        }

        /**
         * Checked shows a checked box, the ic_checked background and blue text. Unchecked clears
         * the background with resource 0 and picks the text colour by showBottom.
         */
        public void setChecked(boolean checked, boolean showBottom) {
            chooseCb.setChecked(checked);
            if (checked) {
                chooseCb.setBackgroundResource(R.drawable.ic_checked);
                textName.setTextColor(context.getResources().getColor(R.color.haoyigong_userlib_blue_color));
            } else {
                chooseCb.setBackgroundResource(0);
                if (showBottom)
                    textName.setTextColor(context.getResources().getColor(R.color.haoyigong_userlib_text_title_color_hei));
                else
                    textName.setTextColor(context.getResources().getColor(R.color.haoyigong_userlib_text_content_color));
            }
        }

        @Override
        public void setChecked(boolean checked) {
        }

        /**
         * Reads and toggles only the checkbox, not the model's selected flag, so the next bind
         * redraws from the model.
         */
        @Override
        public boolean isChecked() {
            return chooseCb.isChecked();
        }

        @Override
        public void toggle() {
            chooseCb.toggle();
        }
    }
}
