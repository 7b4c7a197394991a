/*
 * Single-choice list screen that reuses the brand picker layout and hides its quick_layout,
 * confirm text and selection grid. It fills the ListView with 15 entries built in place, with ids
 * "0" to "14" and names "品牌" followed by the index. The adapter callback keeps at most one entry
 * checked. The title bar's right text only shows a toast and sets no result.
 */
package com.torsarex.app.userlib.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.BrandListBean;
import com.torsarex.app.userlib.ui.adapter.BrandListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/UserLib/MaintenanceSpecialtyProductListActivity")
public class MaintenanceSpecialtyProductListActivity extends BaseActivity {
    private ListView rlv_brand_list_view;
    private RelativeLayout quick_layout;
    private TextView tv_product_manu_ok_text;
    private RecyclerView rlv_brand_list_select_view;
    private BrandListAdapter verAdapter;
    private List<BrandListBean> listBeans = new ArrayList<>();
    /**
     * Launches through ARouter with the given bundle and request code, although getBundleExtras
     * reads nothing from the bundle.
     */
    public static void actionStartForResult(BaseActivity context, Bundle bundle, int requestCode) {
        ARouter.getInstance().build("/UserLib/MaintenanceSpecialtyProductListActivity")
                .with(bundle)
                .navigation(context, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintenance_specialty_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择产品分类", true);
        rlv_brand_list_view = (ListView) $(R.id.rlv_brand_list_view);
        quick_layout = (RelativeLayout) $(R.id.quick_layout);
        tv_product_manu_ok_text = (TextView) $(R.id.tv_product_manu_ok_text);
        rlv_brand_list_select_view = (RecyclerView) $(R.id.rlv_brand_list_select_view);
        // Hides the parts of the shared layout that this screen does not use.
        quick_layout.setVisibility(View.GONE);
        tv_product_manu_ok_text.setVisibility(View.GONE);
        rlv_brand_list_select_view.setVisibility(View.GONE);
        mTitleBarView.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToast.showMessage("确定", 1000);
            }
        });
        for (int i=0;i<15;i++){
            BrandListBean brandListBean=new BrandListBean();
            brandListBean.setId(i+"");
            brandListBean.setName("品牌"+i);
            listBeans.add(brandListBean);
        }
        verAdapter = new BrandListAdapter(mContext, listBeans);
        rlv_brand_list_view.setAdapter(verAdapter);
        verAdapter.setCallback(new BrandListAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String type, int positon, boolean isCheck) {
                // The tapped position gets the reported state and every other entry is cleared:
                // tapping position 3 to check it leaves only entry 3 checked, and unchecking it
                // leaves none checked.
                for(int i=0;i<listBeans.size();i++){
                    if(positon==i){
                        listBeans.get(positon).setCheck(isCheck);
                    }else{
                        listBeans.get(i).setCheck(false);
                    }
                }
                verAdapter.notifyDataSetChanged();

            }
        });
    }
}
