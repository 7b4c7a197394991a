/*
 * Lists product-line categories as RecyclerView items, each showing its name and item count. Beans
 * come from the base adapter's list. Tapping an item opens ClassificationListActivity in its
 * classification list mode, passing the category's name and product line id.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpProductLineListModelV2;
import com.torsarex.app.helplib.ui.activity.ClassificationListActivity;

public class HorizontalHelpinformationclassificationAdapter extends BaseAdapter<HelpProductLineListModelV2.ProductLineModelV2,HorizontalHelpinformationclassificationAdapter.HelpinformationclassificationViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    public HorizontalHelpinformationclassificationAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HelpinformationclassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout takes its params from
        // the RecyclerView while the RecyclerView attaches the view itself.
        return new HelpinformationclassificationViewHolder(inflater.inflate(R.layout.layout_horizontal_helpinformationclassification, parent, false));
    }

    @Override
    public void onBindViewHolder(HelpinformationclassificationViewHolder holder, int position) {
        final HelpProductLineListModelV2.ProductLineModelV2 model = getList().get(position);

        holder.classificationNameTv.setText(model.getName());
        // The count is shown with a 条 suffix, so 12 becomes "12条".
        holder.classificationNumberTv.setText(model.getCount() + "条");

        // The listener is replaced on every bind and captures this bind's model, so a reused
        // holder opens its new category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClassificationListActivity.actionStart(mContext,
                        ClassificationListActivity.CLASSIFICATION_LIST_TYPE,
                        model.getName(),
                        model.getProductLineId());


            }
        });
    }

    /**
     * Finds the two labels once per holder so binding only sets their text.
     */
    class HelpinformationclassificationViewHolder extends RecyclerView.ViewHolder{
        TextView classificationNameTv, classificationNumberTv;

        public HelpinformationclassificationViewHolder (View itemView) {
            super(itemView);

            classificationNameTv = (TextView) itemView.findViewById(R.id.classification_name_tv);
            classificationNumberTv = (TextView) itemView.findViewById(R.id.classification_number_tv);
        }
    }
}
