/*
 * Shows a vertical list of column entries for one journal issue, each labelled with its article
 * count, and opens JournalListActivity for a tapped entry. initViewsAndEvents finds leftlayout and
 * starts loadLanmuData, which sends the request using the id, nian and qi arguments stored by
 * newInstance. On success the results replace lanmuData, and initLeftView inflates one row per
 * entry into leftlayout.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalLanmuModel;
import com.torsarex.app.journallib.ui.activity.JournalListActivity;

import java.util.ArrayList;
import java.util.List;

public class JournalClassLeftFragment extends BaseLazyFragment implements View.OnClickListener{

    LinearLayout leftlayout;
    List<JournalLanmuModel.Typearray> lanmuData = new ArrayList<>();

    /**
     * The three strings are stored as arguments and read back both for the request and when a row
     * is tapped, so callers must supply them here.
     */
    public static JournalClassLeftFragment newInstance(String nian,String qi,String id) {
        JournalClassLeftFragment journalClassLeftFragment = new JournalClassLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nian",nian);
        bundle.putString("qi",qi);
        bundle.putString("id",id);
        journalClassLeftFragment.setArguments(bundle);
        return journalClassLeftFragment;
    }


    private void loadLanmuData() {
        JournalRequestApi.getJournalLanmuList(getArguments().getString("id"),new BaseRequestApi.ResponseMoldel<JournalLanmuModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String errMsg) {
                // A failed request only shows the error text briefly; rows already shown stay as
                // they are.
                mToast.showMessage(errMsg, 200);
            }

            @Override
            public void onSuccess(final JournalLanmuModel dataModel) {

                // Skips the update when the response is null or the fragment is detached, since
                // initLeftView needs getActivity for its inflater.
                if(dataModel==null || getActivity()==null){
                    return;
                }
                // Replaces the contents of lanmuData. initLeftView then inflates one row for every entry the
                // list currently holds.
                lanmuData.clear();
                lanmuData.addAll(dataModel.getTypearray());
                initLeftView();


            }
        }, getArguments().getString("nian"), getArguments().getString("qi"));
    }

    private void initLeftView() {
        LayoutInflater mInflater = getActivity().getLayoutInflater();

        Log.e("TAG","safa2:"+new Gson().toJson(lanmuData));
        for(int i=0;i<lanmuData.size();i++) {
            View v = mInflater.inflate(R.layout.journal_iterm_classify_left,null);
            TextView textName = (TextView) v.findViewById(R.id.name_all);
            // A blank name gives an empty label; otherwise the label is the name plus the count,
            // e.g. name N with num 12 gives "N  (12篇)".
            textName.setText(TextUtils.isEmpty(lanmuData.get(i).getName()) ? "" : lanmuData.get(i).getName()+"  ("+ lanmuData.get(i).getNum()+"篇)");
            // Rows whose count is exactly "0" are still shown but get no click listener.
            if (!lanmuData.get(i).getNum().equals("0")){
                final int index = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("nian",getArguments().getString("nian"));
                        bundle.putString("qi",getArguments().getString("qi"));
                        bundle.putString("id",getArguments().getString("id"));
                        bundle.putString("zuozhe","");
                        bundle.putString("title",lanmuData.get(index).getName());
                        bundle.putString("lanmu",lanmuData.get(index).getId());
                        // The first entry opens the list with an empty lanmu instead of its own
                        // id; the other rows pass their own id as lanmu.
                        if(index==0){
                            bundle.putString("lanmu","");
                        }
                        JournalListActivity.actionStart(getActivity(),bundle);
                    }
                });
            }
            // Rows are appended to leftlayout in the same order as lanmuData.
            leftlayout.addView(v);
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.journalclassleft_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        leftlayout = $(R.id.leftlayout);
        loadLanmuData();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }
}
