/*
 * A view-pager page that shows one medal's enlarged icon. The model travels as a Serializable
 * fragment argument under the key "entrance": newInstance stores it, and initViewsAndEvents reads
 * it back and hands getMedalPlusIcon to GlideUtil for the ImageView. The visibility callbacks and
 * onResume add nothing beyond the base class, so the image is loaded once, when the views are
 * initialised.
 */
package com.torsarex.app.technicianlib.medal.fragmet;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.medal.model.UserWallMedalsModel;

public class MedalPagerFragment extends BaseLazyFragment {


    private ImageView iv_pager_item;
    private  UserWallMedalsModel userWallMedalsModel;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_pager_item_layout;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * The model is put in the arguments bundle rather than a field, so initViewsAndEvents can read
     * it back under the same key. A null model gives a page whose image is never loaded.
     */
    public static MedalPagerFragment newInstance(UserWallMedalsModel userWallMedalsModel) {
        MedalPagerFragment medalPagerFragment=new MedalPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrance", userWallMedalsModel);
        medalPagerFragment.setArguments(bundle);
        return medalPagerFragment;

    }



    @Override
    protected void onUserVisible() {


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        iv_pager_item= (ImageView) $(R.id. iv_pager_item);
        userWallMedalsModel= (UserWallMedalsModel) getArguments().getSerializable("entrance");
        // With no stored model the ImageView keeps whatever the layout gives it.
        if(userWallMedalsModel!=null){
            Log.e("sfasdf","adfasdf:"+new Gson().toJson(userWallMedalsModel));
            GlideUtil.loadImage(mContext,userWallMedalsModel.getMedalPlusIcon(),iv_pager_item);
        }
    }
}
