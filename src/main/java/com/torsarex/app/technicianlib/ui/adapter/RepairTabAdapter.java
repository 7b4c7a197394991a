/*
 * Displays a row of tabs built from SearchTabModel.TabistBean items, each labelled with its name
 * and count. Except for module 90401, every cell gets an equal share of the screen width, and the
 * share is recomputed on each bind so it follows the current list size. Tabs whose flag is true
 * are drawn enabled, blue and bold; all others are dark grey, normal weight and disabled. Tapping
 * any cell reports the tab's type and position to the CallBackListener, and changing flags and
 * calling setData again is left to the caller.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SearchTabModel;

import java.util.List;

public class RepairTabAdapter extends BaseAdapter<SearchTabModel.TabistBean, RecyclerView.ViewHolder> {
    private CallBackListener callBackListener;
    private int typeFlag;
    private String payId = "-1";
    /**
     * Compared with 90401 on create and on bind; any other value, including the default empty
     * string, gives equal-width cells.
     */
    private String moduleId = "";
    private int width;

    public RepairTabAdapter(Context context,String moduleId) {
        super(context);
        width = ScreenUtil.instance(context).getScreenWidth();
        this.moduleId = moduleId;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_repair_tab, viewGroup, false);
        SeriesIdentificationOfEachModule seriesIdentificationOfEachModule = new SeriesIdentificationOfEachModule(v);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Example: a 1080-wide screen with 3 tabs gives 360 per cell, and integer division drops
        // any remainder. Cells are only created for a non-empty list, so the divisor is not zero.
        if (!moduleId.equals("90401"))
        {
            // Uses the list size at creation time; onBindViewHolder updates the width when setData
            // changes the count.
            layoutParams.width = width/getList().size() ;
        }
        v.setLayoutParams(layoutParams);
        return seriesIdentificationOfEachModule;
    }

    /**
     * notifyDataSetChanged rebinds every cell, which also resizes each one to the new count.
     */
    public void setData(List<SearchTabModel.TabistBean> results) {
        setList(results);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SeriesIdentificationOfEachModule seriesIdentificationOfEachModule = (SeriesIdentificationOfEachModule) holder;
        if (!moduleId.equals("90401")) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = width / getList().size();
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The label has the form name(num); for example, a tab named Foo with num 3 reads Foo(3).
        seriesIdentificationOfEachModule.item_tab_text.setText(getList().get(position).getName() + "(" + getList().get(position).getNum() + ")");
        // setEnabled acts on the TextView only, while the click listener sits on itemView, so
        // disabled tabs still report taps.
        if (getList().get(position).isFlag()) {
            seriesIdentificationOfEachModule.item_tab_text.setEnabled(true);
            seriesIdentificationOfEachModule.item_tab_text.setTextColor(Color.parseColor("#4285F5"));
            seriesIdentificationOfEachModule.item_tab_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            seriesIdentificationOfEachModule.item_tab_text.setTextColor(Color.parseColor("#333333"));
            seriesIdentificationOfEachModule.item_tab_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            seriesIdentificationOfEachModule.item_tab_text.setEnabled(false);
        }
        // The position is captured at bind time; the callback reads the type of whatever item is
        // at that index when tapped.
        seriesIdentificationOfEachModule.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.onClickCallBack(getList().get(position).getType(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    public class SeriesIdentificationOfEachModule extends RecyclerView.ViewHolder {
        private TextView item_tab_text;

        public SeriesIdentificationOfEachModule(View itemView) {
            super(itemView);
            item_tab_text = (TextView) itemView.findViewById(R.id.item_tab_text);
        }
    }

    /**
     * data carries the tapped tab's type, not its name.
     */
    public interface CallBackListener {
        void onClickCallBack(String data, int position);
    }
}
