/*
 * Lets the user pick a region in three steps, province, then city, then county, by swapping
 * DistrictFragment instances in one container. Each fragment reports the user's choice through
 * onFragmentInteraction. The activity builds the fragment for the next level from that choice and,
 * at the county level, returns the county id and the joined region name as its result.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.ui.fragment.DistrictFragment;
import com.torsarex.app.frameworklib.ui.BaseActivity;

@Route(path = "/CoinmarketLib/DistrictActivity")
public class DistrictActivity extends BaseActivity implements DistrictFragment.OnFragmentInteractionListener {

    private LinearLayout container;
    private DistrictFragment provinceFragment;
    private DistrictFragment cityFragment;
    private DistrictFragment countyFragment;
    /**
     * fm is set in setDefaultFragment, which must run before any fragment callback reuses it.
     * transaction is replaced by a new one for each screen change.
     */
    FragmentManager fm;
    FragmentTransaction transaction;
    private String countyId;
    /**
     * Collects the chosen names across the three levels.
     */
    private String county;
    
    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance().build("/CoinmarketLib/DistrictActivity")
                .with(bundle)
                .navigation();

    }
    /**
     * The caller receives result code 1001 with the extras "countyId" and "county".
     */
    public static void actionStartActivityForResult(BaseActivity context,Bundle bundle,int requestCode){
        ARouter.getInstance().build( "/CoinmarketLib/DistrictActivity")
                .with(bundle)
                .navigation(context, requestCode);
                
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_district;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getResources().getString(R.string.select_district), true);
        countyId = "";
        county="";
        // Level 0 with parent id "0" gives the province list, which is the first screen shown.
        provinceFragment = DistrictFragment.newInstance(0, "0");
        container = (LinearLayout) $(R.id.container);
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.container, provinceFragment);
        transaction.commit();
    }

    @Override
    public void onFragmentInteraction(int level, String id, String name) {

        // The first name is stored alone and each later name is added after a dash, so the picks
        // P, C and D give "P-C-D".
        if (TextUtils.isEmpty(county)) {
            county =county+name;
        } else {
            county = county+"-"+name;
        }
        // level is the level of the fragment the user picked from. Each pick opens the next level
        // using the picked id as its parent, and a pick at level 2 ends the flow.
        switch (level) {
            case 0:
                cityFragment = DistrictFragment.newInstance(1, id);
                transaction = fm.beginTransaction();
                transaction.replace(R.id.container, cityFragment);
                transaction.commit();
                break;
            case 1:
                countyFragment = DistrictFragment.newInstance(2, id);
                transaction = fm.beginTransaction();
                transaction.replace(R.id.container, countyFragment);
                transaction.commit();
                break;
            case 2:
                Intent intent = new Intent();
                countyId = id;
                intent.putExtra("countyId",countyId);
                intent.putExtra("county",county);
                setResult(1001, intent);
                finish();
                break;

        }
    }
}
