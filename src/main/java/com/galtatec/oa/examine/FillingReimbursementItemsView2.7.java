package com.galtatec.oa.examine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

public class FillingReimbursementItemsView2 extends LinearLayout {
    private Context mContext;


    //类型标识
    private int typeFlag=0;


    private LinearLayout ll_keynote_txt_tp;
    private TextView tv_keynote_txt_tp;
    private ImageView iv_keynote_txt_tp;
    private LinearLayout ll_same_txt_tp;
    private TextView tv_same_txt_tp;
    private ImageView iv_same_txt_tp;


    private List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();
    private String tpTopFeeTypeId = "";//一级费用报销项id
    private String tpTopFeeTypeNameTP = "";//一级费用报销项名字
    private String tpSecFeeTypeId = "";//二级费用报销项id
    private String tpSecFeeTypeNameTP = "";//二级费用报销项名字


    /**
     * Both selector rows get the same highlighted background, text color and icon tint.
     */
    private void setViewBgColor() {
        ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
        ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
    }


    /**
     * 组装第二级树
     */
    private void treeSecond() {
        //模块数据 获取并解析保存成对象先
        if (typeFlag == 1) {
            TLog.e("toJson", "toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getModExpenseItemTypeTreeModule1()));
        } else {
            TLog.e("toJson", "toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule1()));
        }
        // typeFlag 1 reads the first stored tree and any other value reads the second, matching
        // the branch logged above.
        ModExpenseItemTypeTreeModule module = new Gson().fromJson(typeFlag == 1 ? CommonPreferencesUtils.getModExpenseItemTypeTreeModule1() : CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule1(), ModExpenseItemTypeTreeModule.class);
        // A null or empty result leaves the list and the current selection untouched.
        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
            ModExpenseListTP.clear();
            ModExpenseListTP = module.getResult();
            // Defaults are picked only when neither id is set yet, so a selection made earlier
            // survives a later rebuild of the tree.
            if (TextUtils.isEmpty(tpTopFeeTypeId) && TextUtils.isEmpty(tpSecFeeTypeId)) {
                tpTopFeeTypeId = module.getResult().get(0).getId();//一级费用报销项id
                tpTopFeeTypeNameTP = module.getResult().get(0).getName();//一级费用报销项名字
                // Both labels change only when the first top-level item has children; otherwise
                // its id and name are stored but the labels keep their old text.
                if (module.getResult().get(0).getChildren() != null && module.getResult().get(0).getChildren().size() > 0) {
                    tpSecFeeTypeId = module.getResult().get(0).getChildren().get(0).getId();//二级费用报销项id
                    tpSecFeeTypeNameTP = module.getResult().get(0).getChildren().get(0).getName();//二级费用报销项名字
                    tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                    tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                }
            }
        }
    }

}
