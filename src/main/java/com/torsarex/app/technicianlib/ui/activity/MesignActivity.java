/*
 * A deprecated demo screen: a vertical RecyclerView under a collapsing AppBarLayout, whose toolbar
 * background fades in as the bar collapses. initViewsAndEvents looks up the app bar and the
 * toolbar before calling initView, because the offset listener registered there draws on both.
 * changeAlpha turns the scroll fraction into a colour whose RGB stays fixed and whose alpha
 * scales.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.TechHomeMenuModel;
import com.torsarex.app.technicianlib.ui.adapter.IndexMenuAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MesignActivity extends BaseActivity {


   private AppBarLayout appBarLayout;
   private Toolbar toolbar;


    private List<String> mList;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mesign;
    }

    @Override
    protected void initViewsAndEvents() {
        appBarLayout = ( AppBarLayout) $(R.id.appbar);
        toolbar = ($(R.id.toolbar));

        initData();
        initView();
    }

    private void initData() {
        mList = new ArrayList<>();
        // Fills the list with 50 placeholder labels, from 条目0 to 条目49.
        for (int i = 0; i < 50; i++) {
            mList.add("条目" + String.valueOf(i));
        }
    }

    private void initView() {
        ArrayList<TechHomeMenuModel> tempList=new ArrayList<>();
        for (int j = 0; j < 50; j++) {
            TechHomeMenuModel techHomeMenuModel=new TechHomeMenuModel();
            techHomeMenuModel.setUrl("");
            tempList.add(techHomeMenuModel);
        }


        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.toolbar__recycler_view);
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(this);
        mLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayout);

        // Draws the shape_line drawable between the rows of the vertical list.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_line));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        IndexMenuAdapter mIndexMenuAdapter=new IndexMenuAdapter(mContext);
        mRecyclerView.setAdapter(mIndexMenuAdapter);


        // 随 AppBarLayout 滚动改变 toolbar 背景透明度
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                float alpha = Math.abs(i * 1.0f) / (appBarLayout.getTotalScrollRange());
                // The offset i is 0 when the bar is fully expanded and grows more negative as it
                // collapses. Dividing abs(i) by the total scroll range gives a fraction from 0 to
                // 1. For example, an offset of -150 with a range of 300 gives 0.5, so the toolbar
                // shows the colour at half its alpha.
                toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.haoyigong_bg_blue_F5_color_tenchnician), Math.abs(i  * 1.0f) / (appBarLayout.getTotalScrollRange())));
            }
        });

    }

    /**
     * Keeps the red, green and blue of the colour and multiplies only its alpha by fraction,
     * truncating the result. For example, an opaque colour (alpha 255) at 0.5 gives alpha 127, and
     * at 0 it gives a fully transparent toolbar.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int)( Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

}
