/*
 * Builds the home list of award editions: each row shows the edition's image and a winners summary
 * assembled as HTML with spanExt tags, rendered through SpanExtTagHandler. Top and bottom
 * connector layouts are toggled by position so the first and last rows close off the list. Tapping
 * a row opens the awards homepage with the edition's id, year, base image, a title built from its
 * period number, and the summary text as displayed.
 */
package com.torsarex.app.technicianlib.hyglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.view.SpanExtTagHandler;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;

import java.util.List;

public class HygListHomeAdapter extends BaseAdapter<AnnualSelectionModel, HygListHomeAdapter.HygListHomeHolder> {

    //事件监听
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }


    public HygListHomeAdapter(Context context, List<AnnualSelectionModel> data) {
        super(context, data);
    }

    @Override
    public HygListHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HygListHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_hyg_list_home, parent, false));
    }

    @Override
    public void onBindViewHolder(HygListHomeHolder viewHolder, int i) {
        GlideUtil.loadImage(mContext, getList().get(i).getActivityImg(), viewHolder.iv_list_home_img);

        // Row 0 hides its top connector and every later row shows it; only the last row hides its
        // bottom connector. In a list of three, row 0 shows only the bottom, row 1 both, and row 2
        // only the top. A single-row list takes this first branch and keeps its bottom connector.
        if (i == 0) {
            viewHolder.rl_top.setVisibility(View.GONE);
            viewHolder.rl_bottom.setVisibility(View.VISIBLE);

        } else {
            if (i == getList().size() - 1) {
                viewHolder.rl_top.setVisibility(View.VISIBLE);
                viewHolder.rl_bottom.setVisibility(View.GONE);
            } else {
                viewHolder.rl_top.setVisibility(View.VISIBLE);
                viewHolder.rl_bottom.setVisibility(View.VISIBLE);
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("<spanExt>获奖者:");
        // Each prize entry adds its name, its count wrapped in a bold 14px spanExt, a unit suffix
        // (type "0" picks one suffix, any other type the other), and a comma. With no entries,
        // only the opening label is produced.
        if (getList().get(i).getPrizeNums() != null && getList().get(i).getPrizeNums().size() > 0) {
            for (int j = 0; j < getList().get(i).getPrizeNums().size(); j++) {
                builder.append("" + getList().get(i).getPrizeNums().get(j).getName() + "<spanExt style=\"font-weight:bold; font-size:14px;\">" + getList().get(i).getPrizeNums().get(j).getNum() + "</spanExt>" + (getList().get(i).getPrizeNums().get(j).getType().equals("0") ? "人" : "个") + ",");
            }
        }

        builder.append("</spanExt>");
        String html = builder.toString();
        // 去掉最后一个逗号；没有获奖数据时不含逗号
        int lastComma = html.lastIndexOf(",");
        // Cutting at the last comma drops that comma and the closing tag that followed it. For two
        // prizes, the string then ends with the second entry's suffix, and Html.fromHtml parses
        // the rest.
        viewHolder.tv_number_txt.setText(Html.fromHtml(lastComma >= 0 ? html.substring(0, lastComma) : html, null, new SpanExtTagHandler(mContext, null)));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is the rendered TextView text, trimmed, so the summary passed
                // on carries no markup.
                MedicalHelp.startAwardsHomepageActivity(getList().get(i).getId() + "", getList().get(i).getActivityYear(), getList().get(i).getActivityBaseImg(), ("第" + getList().get(i).getActivityPeriods() + "届中国好医工"), viewHolder.tv_number_txt.getText().toString().trim());

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }


    public class HygListHomeHolder extends RecyclerView.ViewHolder {

        private TextView tv_number_txt;
        private ImageView iv_list_home_img;

        private RelativeLayout rl_top, rl_bottom;

        public HygListHomeHolder(View itemView) {
            super(itemView);
            tv_number_txt = itemView.findViewById(R.id.tv_number_txt);
            iv_list_home_img = itemView.findViewById(R.id.iv_list_home_img);
            rl_top = itemView.findViewById(R.id.rl_top);
            rl_bottom = itemView.findViewById(R.id.rl_bottom);

        }
    }


    public interface TechnicianCallBackListener {
        void onClickCallBack(String id, String year, String userRole, int position);
    }
}
