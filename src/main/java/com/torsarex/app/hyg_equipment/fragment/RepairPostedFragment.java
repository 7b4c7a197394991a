/*
 * Shows a confirmation after a post. Its tv_sure button asks EquipmentOnClickHelp for the current
 * identity and then sends the user to the screen for that identity: identity selection, hospital
 * home or engineer home. Any other identity only shows a toast.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.view.View;

import com.galtatec.common.help.EquipmentHelp;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;

/**
 * @description:发布成功提示页面
 */
public class RepairPostedFragment extends BaseLazyFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_posted;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        $(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The identity arrives through a callback, so the chosen screen opens only when
                // changIdentity runs.
                EquipmentOnClickHelp.getIdentity(new IdentityClickListener() {
                    @Override
                    public void changIdentity(int identity, int id, String hospitalIds) {
                        //未登录
                        if (identity == 0) {
                            EquipmentHelp.startEquipmentSelectIdentityActivity(mContext);
                        }
                        //医院
                        else if (identity == 1) {
                            EquipmentOnClickHelp.startHospitalHomeActivity();
                        }
                        //自修
                        else if (identity == 2) {
                            // The id is turned into text by concatenation, so 7 becomes "7", and
                            // the second argument is an empty string.
                            EquipmentOnClickHelp.startEngineerHomeActivity(id + "", "");
                        } else {
                            // Any identity other than 0, 1 or 2 opens no screen; it shows
                            // hospitalIds as a toast for 1000 ms.
                            mToast.showMessage(hospitalIds, 1000);
                        }
                    }
                });
            }
        });
    }
}
