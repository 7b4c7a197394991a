/*
 * Shows a subscriber's nickname, name and introduction, all read from the SubscribeModel passed to
 * newInstance; nothing is fetched and the visibility hooks do nothing.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SubscribeModel;

/**
 * 个人介绍界面1的fragment
 */

public class TechPersonalIntroduceFragment extends BaseLazyFragment {
    private TextView txtNickName;
    private TextView txtDefine;
    private TextView txtDesc;
    private SubscribeModel temoModel;
    public TechPersonalIntroduceFragment() {
        super();
    }

    /**
     * The model is stored as a Serializable under "model", the key initViewsAndEvents reads back.
     */
    public static TechPersonalIntroduceFragment newInstance(SubscribeModel temoModel){
        TechPersonalIntroduceFragment t=new TechPersonalIntroduceFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("model",temoModel);
        t.setArguments(bundle);
        return t;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tech_personal_introduce_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both the arguments and the model must be non-null, because the setText calls below
        // dereference the model without a check.
        temoModel= (SubscribeModel) getArguments().getSerializable("model");
        txtNickName= (TextView) $(R.id.txt_nick_name);
        txtDefine= (TextView) $(R.id.txt_define);
        txtDesc= (TextView) $(R.id.txt_desc);
        // Order matters for the layout: nickname goes to txt_nick_name, the subscribe name to
        // txt_define and the introduction to txt_desc.
        txtNickName.setText(temoModel.getSubscribeNickname());
        txtDefine.setText(temoModel.getSubscribeName());
        txtDesc.setText(temoModel.getIntroduce());
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
