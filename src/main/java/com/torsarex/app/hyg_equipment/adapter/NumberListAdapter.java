/*
 * Renders a list of numeric strings, one per row, choosing between two views by value. The exact
 * string "0" is shown by a plain TextView. Any other value is parsed as an int and shown by a
 * MultiScrollNumber at text size 40. The row count is the base adapter's count.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.view.txt.MultiScrollNumber;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;

public class NumberListAdapter extends BaseAdapter<String, NumberListAdapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    private int typeFlag = 1;

    public NumberListAdapter(Context context) {
        super(context);
    }



    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FaultPictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_number_list, parent, false));
    }

    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, final int position) {

        // equals compares the whole string, so only "0" takes this branch; "00" goes to the else
        // branch and is shown as 0 by the scrolling view.
        if(getList().get(position).equals("0")){
            // Each branch shows one view and hides the other, so a recycled row never shows both.
            holder.shifty_txt2.setVisibility(View.VISIBLE);
            holder.shifty_txt.setVisibility(View.GONE);
        }else{
            holder.shifty_txt2.setVisibility(View.GONE);
            holder.shifty_txt.setVisibility(View.VISIBLE);
            holder.shifty_txt.setTextSize(40);
            // Integer.parseInt throws NumberFormatException for text such as "abc" or "1.5", so
            // every item other than "0" must be a plain integer string.
            holder.shifty_txt.setNumber(Integer.parseInt(getList().get(position)));
        }

    }



    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public  interface FaultPictureAdapterListener {
        void onDelete(int position,int type);
        void upLoadImage(int type);
    }


    /**
     * Holds both number views of a row so the bind step can switch between them.
     */
    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {

        private TextView shifty_txt2;
        private MultiScrollNumber shifty_txt;

        public FaultPictureViewHolder(View view) {
            super(view);

            shifty_txt = (MultiScrollNumber) view.findViewById(R.id.shifty_txt);
            shifty_txt2 = (TextView) view.findViewById(R.id.shifty_txt2);


        }
    }

}
