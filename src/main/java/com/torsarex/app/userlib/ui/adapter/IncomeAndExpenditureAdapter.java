/*
 * Lists gold records from a MyRecordListForAppV29Model page, one row per record showing icon,
 * title, action name, time and amount. setData replaces the rows and keeps the page's payment
 * method and contact number. These are passed back on every row tap together with the unit set by
 * setCompany. addData appends a later page's records. Paging is driven from binding: when the last
 * row binds and the stored page is not the last, the listener's loadMore is asked for the next
 * page, and the caller is expected to answer with addData. The stored model is read on every bind,
 * so setData must run before rows are bound.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MyRecordListForAppV29Model;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Function：收入支出
 */
public class IncomeAndExpenditureAdapter extends BaseAdapter<MyRecordListForAppV29Model.GoldRecordModel, IncomeAndExpenditureAdapter.IncomeAndExpenditureitemViewHolder> {
    private IncomeAndExpenditureListener mListener;
    private LayoutInflater mInflater;
    /**
     * Taken from the latest setData call; addData changes neither this nor telephone.
     */
    private String paymentMethod = "";
    private String telephone = "";
    private MyRecordListForAppV29Model mData;
    /**
     * Unit suffix for amounts; with "元", amounts are also padded to two decimals.
     */
    private String company = "";

    public IncomeAndExpenditureAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public IncomeAndExpenditureitemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IncomeAndExpenditureitemViewHolder(mInflater.inflate(R.layout.income_and_expenditure_children_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IncomeAndExpenditureitemViewHolder holder, final int position) {
        // The top divider is reset on every bind because holders are reused, then shown only for
        // the first row.
        holder.lines.setVisibility(View.GONE);
        if (position == 0) {
            holder.lines.setVisibility(View.VISIBLE);
        }
        MyRecordListForAppV29Model.GoldRecordModel dto = getList().get(position);
        holder.titleTv.setText(dto.getModuleTitle());
        holder.describeTv.setText("[" + dto.getModuleActionName() + "]");

        ImageLoaderHelper.displayImage(dto.getImageUrl(), holder.iconIv,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.detailedTimeTv.setText(dto.getCreateTime());
        String plasticForLit = GoldUtils.getPlasticForString(dto.getPayAmount());
        // For example, a formatted "12" becomes "12.00" in the "元" unit, while "12.5" is left as
        // is because it already has a dot.
        if (company.equals("元") && !plasticForLit.contains(".")) {
            plasticForLit = plasticForLit + ".00";
        }
        // The unit is appended only when the text matches the numeric pattern, so non-numeric
        // formatted text is shown without it.
        holder.amountTv.setText(plasticForLit + (isInteger(plasticForLit) ? company : ""));
        holder.amountTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_text_title_color_hei));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, paymentMethod, telephone, company);
                }
            }
        });
        // 没有更多数据
        holder.loadEndTv.setVisibility(View.GONE);
        // Example: with currentPage 2 of pageCount 5, binding the last row asks for page 3. This
        // runs on every bind of the last row, so the request can repeat until addData replaces
        // mData with the new page.
        if (position + 1 == getList().size() && mData.getCurrentPage() < mData.getPageCount()) {
            if (mListener != null) {
                mListener.loadMore(mData.getCurrentPage() + 1);
            }
        } else if (position + 1 == getList().size() && mData.getCurrentPage() == mData.getPageCount()) {
            holder.loadEndTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Equals the list size; an empty list gives 0.
        return getList().isEmpty() ? 0 : getList().size();
    }

    class IncomeAndExpenditureitemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iconIv;
        EmojiconTextView titleTv;
        TextView describeTv;
        TextView amountTv;
        TextView detailedTimeTv;
        View line;
        View lines;
        View loadEndTv;

        public IncomeAndExpenditureitemViewHolder(View itemView) {
            super(itemView);
            iconIv = (CircleImageView) itemView.findViewById(R.id.icon_iv);
            titleTv = (EmojiconTextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            amountTv = (TextView) itemView.findViewById(R.id.amount_tv);
            detailedTimeTv = (TextView) itemView.findViewById(R.id.detailed_time_tv);
            line = itemView.findViewById(R.id.line);
            lines = itemView.findViewById(R.id.lines);
            loadEndTv = itemView.findViewById(R.id.load_end_tv);
        }
    }

    public void setIncomeAndExpenditureListener(IncomeAndExpenditureListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Function：设置数据
     */
    public void setData(MyRecordListForAppV29Model data) {
        mData = data;
        paymentMethod = data.getPayMethod();
        telephone = data.getContactNumber();
        setList(data.getGoldRecordList());
        notifyDataSetChanged();
    }

    /**
     * Function：添加数据
     */
    public void addData(MyRecordListForAppV29Model data) {
        // The new page's paging counters replace the old ones, which moves the load-more check
        // forward.
        mData = data;
        List<MyRecordListForAppV29Model.GoldRecordModel> list = getList();
        // Appends to the list returned by getList and hands it back through setList.
        list.addAll(mData.getGoldRecordList());
        setList(list);
        notifyDataSetChanged();
    }

    public void setCompany(String company) {
        this.company = company;
    }

    class IncomeAndExpenditureViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycleView;
        TextView timeTv;

        public IncomeAndExpenditureViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            recycleView = (RecyclerView) itemView.findViewById(R.id.recycle_view);
        }
    }

    /**
     * 判断是否为数字（整数或小数）
     **/
    private boolean isInteger(String value) {
        // Accepts an optional leading "-" or "+", then digits, then an optional fraction. So "-3",
        // "+3" and "12.50" match, but "1," and ".5" do not.
        String integerPattern = "^(\\-|\\+?)\\d+(\\.\\d+)?$";
        Pattern p = Pattern.compile(integerPattern);
        Matcher m = p.matcher(value);
        return m.matches();
    }

    public interface IncomeAndExpenditureListener {
        /**
         * Receives the row position, the page-level payment method and contact number, and the
         * current unit.
         */
        void onItemClick(int position, String paymentMethod, String telephone, String company);

        void loadMore(int page);
    }
}
