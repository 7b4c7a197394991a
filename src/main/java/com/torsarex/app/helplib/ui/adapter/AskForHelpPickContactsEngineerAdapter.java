/*
 * Binds a list of engineer records into RecyclerView rows where the user picks one engineer. Each
 * row shows the avatar, name, count and score, plus up to three speciality labels merged from the
 * model's speciality objects and its comma-separated extra specialities. Tapping a row clears the
 * selected flag on every record in the base class's list, reports the choice and the stored type
 * to the delegate, flags the tapped record and asks the base class to refresh. The highlight drawn
 * while binding then follows those flags. Tapping the avatar opens the person's profile instead.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpUserEngineerModel;
import com.torsarex.app.helplib.ui.fragment.AskForHelpPickContactsEngineerFragment;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AskForHelpPickContactsEngineerAdapter extends BaseAdapter<HelpUserEngineerModel, AskForHelpPickContactsEngineerAdapter.EngineerRecycleViewHolder> {

    /**
     * Receives each row choice; while it is null, row taps change nothing, not even the highlight.
     */
    private AskForHelpPickContactsEngineerFragment.delegatePickContactsEngineerFragmentListener mDelegate;
    /**
     * Set once at construction and handed back unchanged with every choice.
     */
    private String mType;

    public AskForHelpPickContactsEngineerAdapter(Context context, List<HelpUserEngineerModel> dataList, String type, AskForHelpPickContactsEngineerFragment.delegatePickContactsEngineerFragmentListener listener) {
        super(context, dataList);
        mType = type;
        mDelegate = listener;
    }

    @Override
    public EngineerRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent but not attached, so the row gets layout params sized for
        // the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ask_for_help_pick_contacts_engineer_v2, viewGroup, false);
        return new EngineerRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EngineerRecycleViewHolder engineerRecycleViewHolder, final int position) {
        // eng is final so the two click listeners created below can capture the record bound to
        // this row.
        final HelpUserEngineerModel eng = getList().get(position);

        ImageLoaderHelper.displayImage(eng.getImageUrl(), engineerRecycleViewHolder.civImg, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        engineerRecycleViewHolder.txtNickName.setText(eng.getUserName());
        engineerRecycleViewHolder.txtMaintainFre.setText(eng.getCount());
        engineerRecycleViewHolder.txtScore.setText(eng.getScore());

        // Structured specialities go first and free-text ones after, so the three slots favour the
        // structured list; e.g. two structured names plus "a,b" fill the slots with name1, name2,
        // a.
        List<HelpUserEngineerModel.HelpUserProductLineBean> productLineList1 = eng.getUserSpecialityList();
        // Splits the extra specialities on commas; the result is checked for null below, like the
        // structured list.
        List<String> productLineList2 = StringUtils.split(eng.getOtherSpecialityList(), ",", true, false, 0);
        List<String> productLineList = new ArrayList<>();
        if (null != productLineList1 && productLineList1.size() > 0) {
            for (int i = 0; i < productLineList1.size(); i++) {
                productLineList.add(productLineList1.get(i).getProductLineName());
            }
        }
        if (null != productLineList2 && productLineList2.size() > 0) {
            for (int i = 0; i < productLineList2.size(); i++) {
                productLineList.add(productLineList2.get(i));
            }
        }
        // One to three entries fill the slots, and a longer list shows its first three; zero
        // entries fall through to the placeholder text alone.
        if (productLineList.size() == 1) {
            // Every branch sets all three visibilities because a recycled holder may still show
            // labels from a previous record.
            engineerRecycleViewHolder.txtProductLine1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the unused slots' space, so rows line up whatever
            // number of labels they carry.
            engineerRecycleViewHolder.txtProductLine2.setVisibility(View.INVISIBLE);
            engineerRecycleViewHolder.txtProductLine3.setVisibility(View.INVISIBLE);
            engineerRecycleViewHolder.txtProductLine1.setText(productLineList.get(0));
        } else if (productLineList.size() == 2) {
            engineerRecycleViewHolder.txtProductLine1.setVisibility(View.VISIBLE);
            engineerRecycleViewHolder.txtProductLine2.setVisibility(View.VISIBLE);
            engineerRecycleViewHolder.txtProductLine3.setVisibility(View.INVISIBLE);
            engineerRecycleViewHolder.txtProductLine1.setText(productLineList.get(0));
            engineerRecycleViewHolder.txtProductLine2.setText(productLineList.get(1));
        } else if (productLineList.size() >= 3) {
            engineerRecycleViewHolder.txtProductLine1.setVisibility(View.VISIBLE);
            engineerRecycleViewHolder.txtProductLine2.setVisibility(View.VISIBLE);
            engineerRecycleViewHolder.txtProductLine3.setVisibility(View.VISIBLE);
            engineerRecycleViewHolder.txtProductLine1.setText(productLineList.get(0));
            engineerRecycleViewHolder.txtProductLine2.setText(productLineList.get(1));
            engineerRecycleViewHolder.txtProductLine3.setText(productLineList.get(2));
        } else {
            // The placeholder goes only into the first slot, and the other two are hidden.
            engineerRecycleViewHolder.txtProductLine1.setText("  暂无  ");
            engineerRecycleViewHolder.txtProductLine1.setVisibility(View.VISIBLE);
            engineerRecycleViewHolder.txtProductLine2.setVisibility(View.INVISIBLE);
            engineerRecycleViewHolder.txtProductLine3.setVisibility(View.INVISIBLE);
        }

        engineerRecycleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDelegate) {
                    // Clearing every flag first keeps at most one record selected; the delegate is
                    // called before the new flag is set, so no record is flagged during the
                    // callback.
                    resetCheckStatus();
                    mDelegate.onChoiceEngineer(eng, mType);
                    // Flags the record at the position this row was bound with, then dataSetChange
                    // lets the base class redraw so each row takes its background from the flags.
                    getList().get(position).setSelected(true);
                    dataSetChange();
                }
            }
        });

        // Both branches set a background because a recycled row still carries the colour of the
        // record it showed before.
        if (eng.isSelected()) {
            engineerRecycleViewHolder.llHelpItem.setBackgroundResource(R.color.haoyigong_helplib_text_color_gold_percent_10);
        } else {
            engineerRecycleViewHolder.llHelpItem.setBackgroundResource(R.color.haoyigong_helplib_transparent_color);
        }
        engineerRecycleViewHolder.civImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an id open no profile; the avatar's own listener still takes the
                // tap, so the row is not selected either.
                if (!StringUtils.isStringEmpty(eng.getId())) {
                    FriendInfoV2Activity.actionStart(mContext,eng.getId());
                }
            }
        });
    }

    /**
     * Clears the flag on every record without redrawing; the caller must refresh the list to show
     * the change, as the row click does.
     */
    public void resetCheckStatus() {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelected(false);
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding only fills them.
     */
    class EngineerRecycleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llHelpItem;
        private CircleImageView civImg;
        private TextView txtNickName;
        private TextView txtMaintainFre;
        private TextView txtScore;
        private TextView txtProductLine1;
        private TextView txtProductLine2;
        private TextView txtProductLine3;

        public EngineerRecycleViewHolder(View view) {
            super(view);

            llHelpItem = (LinearLayout) view.findViewById(R.id.ll_help_item);
            civImg = (CircleImageView) view.findViewById(R.id.civ_img);
            txtNickName = (TextView) view.findViewById(R.id.txt_nick_name);
            txtMaintainFre = (TextView) view.findViewById(R.id.txt_maintain_fre);
            txtScore = (TextView) view.findViewById(R.id.txt_score);
            txtProductLine1 = (TextView) view.findViewById(R.id.txt_product_line_1);
            txtProductLine2 = (TextView) view.findViewById(R.id.txt_product_line_2);
            txtProductLine3 = (TextView) view.findViewById(R.id.txt_product_line_3);
        }
    }
}
